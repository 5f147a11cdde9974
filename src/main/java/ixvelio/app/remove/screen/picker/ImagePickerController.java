/*
 * Paged Epoxy controller that builds the image picker grid. Each paging item becomes an image
 * tile, or a loading tile while it is null. addModels puts extra rows in front of the paged
 * models: a suggested-samples section, which is shown until the saved-image count for the picker
 * type reaches a remote-config threshold, then an album header, then either an empty-state tile or
 * a camera tile. The type string chosen at construction selects the counter key, the sample list
 * and whether a camera tile appears. The static click callbacks forward to the listener and log
 * analytics events; the album is set from outside and read on the next build.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.f1_2;
import com.airbnb.epoxy.paging3.PagingDataEpoxyController;

import app.data.RemoteConfig;

import gk.b0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import media.Album;
import media.ImagePickerItem;

import models.CameraHolder;
import models.CameraModel;
import models.EmptyImageHolder;
import models.EmptyImageModel;
import models.ImageItemHolder;
import models.ImageItemModel;
import models.LoadingModel;
import models.SectionHeaderModel;

import ixvelio.app.remove.R;

import w5.g3_2;

public final class ImagePickerController extends PagingDataEpoxyController<ImagePickerItem> {
    public static final int $stable = 8;
    public static final ImagePickerCompanion Companion = new ImagePickerCompanion();
    /**
     * The span-size callbacks below each return this same value, 3, as a literal.
     */
    private static final int FULL_ROW_SPAN_COUNT = 3;
    /**
     * Every sample list holds three raw resource ids; addModels turns them into android.resource
     * Uris.
     */
    private static final List<Integer> animeSamples = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.anime_demo_1), Integer.valueOf(R.raw.anime_demo_2), Integer.valueOf(R.raw.anime_demo_3)});
    private static final List<Integer> enhanceSample = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.ixvelio_enhance_demo_1), Integer.valueOf(R.raw.ixvelio_enhance_demo_2), Integer.valueOf(R.raw.ixvelio_enhance_demo_3)});
    private static final List<Integer> passportIdSample = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.passport_maker_01), Integer.valueOf(R.raw.passport_maker_02), Integer.valueOf(R.raw.passport_maker_03)});
    private static final List<Integer> removeBgSamples = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.remove_bg_demo_1), Integer.valueOf(R.raw.remove_bg_demo_2), Integer.valueOf(R.raw.remove_bg_demo_3)});
    private static final List<Integer> removeTextSamples = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.remove_text_demo_1), Integer.valueOf(R.raw.remove_text_demo_2), Integer.valueOf(R.raw.remove_text_demo_3)});
    private static final List<Integer> removeWireSamples = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.remove_wire_demo_1), Integer.valueOf(R.raw.remove_wire_demo_2), Integer.valueOf(R.raw.remove_wire_demo_3)});
    private static final List<Integer> restoreSamples = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.restore_demo_1), Integer.valueOf(R.raw.restore_demo_2), Integer.valueOf(R.raw.restore_demo_3)});
    private static final List<Integer> restyleSamples = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.restyle_demo_1), Integer.valueOf(R.raw.restyle_demo_2), Integer.valueOf(R.raw.restyle_demo_3)});
    private static final List<Integer> sampleImages = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.ixvelio_demo_1), Integer.valueOf(R.raw.ixvelio_demo_2), Integer.valueOf(R.raw.ixvelio_demo_3)});
    private static final List<Integer> skySamples = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.raw.sky_demo_1), Integer.valueOf(R.raw.sky_demo_2), Integer.valueOf(R.raw.sky_demo_3)});
    private final Context context;
    private final ImagePickerListener listener;
    /**
     * Holds the number of paged models from the last addModels, without the header, sample, empty
     * or camera rows.
     */
    private int itemCount;
    /**
     * Null means no album is chosen: the header then shows the "all photos" string and an empty
     * subtitle.
     */
    private Album album;
    private final String type;

    public ImagePickerController(String type, Context context, ImagePickerListener listener) {
        super(null, null, null, 7, null);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    public final Album getAlbum() {
        return this.album;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    /**
     * Only stores the album; the header reflects it the next time models are built.
     */
    public final void setAlbum(Album album) {
        this.album = album;
    }

    @Override // com.airbnb.epoxy.paging3.PagingDataEpoxyController
    public Object submitData(g3_2 pagingData, Continuation<? super Unit> continuation) {
        Object objSubmitData = super.submitData(pagingData, continuation);
        // Passes the suspension marker through while paging data is being submitted, and returns
        // Unit once submission finishes.
        return objSubmitData == CoroutineSingletons.COROUTINE_SUSPENDED ? objSubmitData : Unit.INSTANCE;
    }

    @Override // com.airbnb.epoxy.paging3.PagingDataEpoxyController
    public c0_2 buildItemModel(int currentPosition, ImagePickerItem item) {
        d0_2 loadingModel;
        if (item != null) {
            ImageItemModel imageItemModel = new ImageItemModel();
            // onMutation is called before every field write, following Epoxy's rule that a model
            // must not change after it has been added.
            imageItemModel.onMutation();
            imageItemModel.imageUri=item.uri;
            imageItemModel.id(new Number[]{item.id});
            f1_2 clickListener=new f1_2(new ImagePickerClickHandler(this, 0));
            imageItemModel.onMutation();
            imageItemModel.clickListener=clickListener;
            loadingModel=imageItemModel;
        } else {
            loadingModel = new LoadingModel();
            loadingModel.id("LoadingEpoxyModel");
        }
        return loadingModel;
    }

    @Override
    public void addModels(List<? extends c0_2> models) {
        Intrinsics.checkNotNullParameter(models, "models");
        // Taken before any extra rows are added, so it counts only the paged models.
        this.itemCount = models.size();
        ArrayList arrayList = new ArrayList();
        String type = this.type;
        int savedCount;
        // Picks the saved-count key by type. remove_text, remove_wire and remove_object share one
        // counter, and every unlisted type, including editor and passport_maker, reads the restyle
        // counter.
        switch (type) {
            case "enhance_image":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_ENHANCE_IMAGE_COUNT");
                break;
            case "remove_text":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_REMOVE_IMAGE_COUNT");
                break;
            case "remove_wire":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_REMOVE_IMAGE_COUNT");
                break;
            case "anime":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_ANIME_IMAGE_COUNT");
                break;
            case "remove_background":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_REMOVE_BG_IMAGE_COUNT");
                break;
            case "restoration":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_RESTORATION_IMAGE_COUNT");
                break;
            case "sky_wizard":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_SKY_WIZARD_IMAGE_COUNT");
                break;
            case "remove_object":
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_REMOVE_IMAGE_COUNT");
                break;
            default:
                savedCount = com.bumptech.glide.c_2.O(com.bumptech.glide.c_2.K(), "SAVED_RESTYLE_IMAGE_COUNT");
                break;
        }
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;

        // Suggested sample images are shown until the user has saved enough images of this type.
        Integer hideSuggestionImagesAfterSaved = RemoteConfig.getConfig().getHideSuggestionImagesAfterSaved();
        // The threshold defaults to 3 when remote config has no value. With a threshold of 3, a
        // saved count of 2 shows the suggestions and a count of 3 hides them.
        if (savedCount < (hideSuggestionImagesAfterSaved != null ? hideSuggestionImagesAfterSaved.intValue() : 3)) {
            SectionHeaderModel sectionHeaderModel = new SectionHeaderModel();
            sectionHeaderModel.id("SUGGESTION_IMAGE_ID");
            sectionHeaderModel.onMutation();
            sectionHeaderModel.title = this.context.getString(R.string.image_picker_section_suggested_images);
            sectionHeaderModel.onMutation();
            sectionHeaderModel.iconRes = R.drawable.ic_star_24dp;
            sectionHeaderModel.onMutation();
            sectionHeaderModel.subtitle = "";
            sectionHeaderModel.spanSizeOverride(new g4.h_2(22));
            arrayList.add(sectionHeaderModel);
            String type2 = this.type;
            List<Integer> samples;
            // editor and remove_object share sampleImages, and any unlisted type falls back to
            // restyleSamples.
            switch (type2) {
                case "passport_maker":
                    samples = passportIdSample;
                    break;
                case "editor":
                    samples = sampleImages;
                    break;
                case "enhance_image":
                    samples = enhanceSample;
                    break;
                case "remove_text":
                    samples = removeTextSamples;
                    break;
                case "remove_wire":
                    samples = removeWireSamples;
                    break;
                case "anime":
                    samples = animeSamples;
                    break;
                case "remove_background":
                    samples = removeBgSamples;
                    break;
                case "restoration":
                    samples = restoreSamples;
                    break;
                case "sky_wizard":
                    samples = skySamples;
                    break;
                case "remove_object":
                    samples = sampleImages;
                    break;
                default:
                    samples = restyleSamples;
                    break;
            }

            Iterable<Integer> iterable = samples;
            ArrayList listUri = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object num : iterable) {
                listUri.add(new Uri.Builder().scheme("android.resource").authority("ixvelio.app.remove").appendEncodedPath(String.valueOf(((Number)num).intValue())).build());
            }
            int index = 0;
            for (Object obj2 : listUri) {
                int nextIndex = index + 1;
                // index counts 0, 1, 2 over the samples; each click handler keeps its own index,
                // and onSuggestedImageClick logs that index as the position.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ImageItemModel imageItemModel = new ImageItemModel();
                // The id is built from the sample's Uri string, which keeps these models apart
                // from paged tiles, whose ids are numeric.
                imageItemModel.id("SnapImageModelView", ((Uri) obj2).toString());
                imageItemModel.onMutation();
                imageItemModel.imageUri=(Uri) obj2;
                f4.t_2 clickHandler=new f4.t_2(this, index);
                imageItemModel.onMutation();
                imageItemModel.clickListener=new f1_2(clickHandler);
                arrayList.add(imageItemModel);
                index = nextIndex;
            }
        }
        SectionHeaderModel sectionHeaderModel2 = new SectionHeaderModel();
        sectionHeaderModel2.id("SELECTED_ALBUM_IMAGE_ID");
        Album album = this.album;
        // A non-null album whose name is null also falls back to the "all photos" title.
        String str = album != null ? album.name : null;
        if (str == null) {
            str = this.context.getString(R.string.image_picker_section_all_photos);
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
        sectionHeaderModel2.onMutation();
        sectionHeaderModel2.title = str;
        sectionHeaderModel2.onMutation();
        sectionHeaderModel2.iconRes = -1;
        Album album2 = this.album;
        // The subtitle shows the album's count as plain digits, for example "42"; with no album it
        // is empty.
        String string = album2 != null ? Integer.valueOf(album2.count).toString() : null;
        if (string == null) {
            string = "";
        }
        sectionHeaderModel2.onMutation();
        sectionHeaderModel2.subtitle = string;
        sectionHeaderModel2.spanSizeOverride(new g4.h_2(23));
        arrayList.add(sectionHeaderModel2);
        // With no paged models, only the empty-state tile is added, which opens the camera.
        // Otherwise a camera tile is added for the listed types only, so enhance_image and any
        // unlisted type get no camera tile.
        if (models.isEmpty()) {
            EmptyImageModel emptyImageModel = new EmptyImageModel();
            emptyImageModel.id("EmptyImageEpoxyModel");
            emptyImageModel.spanSizeOverride(new g4.h_2(24));
            f1_2 clickListener = new f1_2(new ImagePickerClickHandler(this, 1));
            emptyImageModel.onMutation();
            emptyImageModel.clickListener=clickListener;
            arrayList.add(emptyImageModel);
        } else if (Intrinsics.areEqual(this.type, "remove_object") || Intrinsics.areEqual(this.type, "remove_text") || Intrinsics.areEqual(this.type, "remove_wire") || Intrinsics.areEqual(this.type, "restyle") || Intrinsics.areEqual(this.type, "anime") || Intrinsics.areEqual(this.type, "remove_background") || Intrinsics.areEqual(this.type, "editor") || Intrinsics.areEqual(this.type, "passport_maker") || Intrinsics.areEqual(this.type, "sky_wizard") || Intrinsics.areEqual(this.type, "restoration")) {
            CameraModel cameraModel = new CameraModel();
            cameraModel.id("CameraModelView");
            ImagePickerClickHandler imagePickerClickHandler = new ImagePickerClickHandler(this, 2);
            cameraModel.onMutation();
            cameraModel.clickListener = new f1_2(imagePickerClickHandler);
            arrayList.add(cameraModel);
        }
        // Final order: suggestions header and samples, album header, empty or camera tile, then
        // the paged models. For remove_object under the threshold with 10 photos, that gives 1 + 3
        // + 1 + 1 + 10 = 16 models.
        arrayList.addAll(models);
        super.addModels(CollectionsKt.toList(arrayList));
    }

    /**
     * The listener is cast to ImagePickerActivity, so any other listener type fails here. The true
     * flag sets suggested samples apart from gallery picks, and the sample's index is logged as
     * "position".
     */
    public static final void onSuggestedImageClick(ImagePickerController imagePickerController, int index, ImageItemModel model, ImageItemHolder holder, View view, int position) {
        ImagePickerListener listener = imagePickerController.listener;
        Uri imageUri = model.imageUri;
        Intrinsics.checkNotNullExpressionValue(imageUri, "imageUri(...)");
        ((ImagePickerActivity) listener).onImageSelected(true, imageUri);
        Bundle bundle = new Bundle();
        Pair[] extras = new Pair[]{new Pair("position", String.valueOf(index))};
        bundle.putAll(b0_2.k(extras));
        analytics.Tracker.get().a.b(null, "IMAGE_PICKER_SUGGESTED_IMAGE", bundle, false);
    }

    /**
     * Ignores its arguments and always takes 3 spans.
     */
    public static final int getSuggestedSpanSize(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    /**
     * Like the suggestion click, this casts the listener to ImagePickerActivity before opening the
     * camera.
     */
    public static final void onCameraClick(ImagePickerController imagePickerController, CameraModel model, CameraHolder holder, View view, int index) {
        ((ImagePickerActivity) imagePickerController.listener).openCamera();
    }

    public static final int getEmptySpanSize(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    public static final int getAlbumHeaderSpanSize(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    /**
     * Selects the gallery image with the flag false and logs an event with an empty bundle.
     */
    public static final void onGalleryImageClick(ImagePickerController imagePickerController, ImageItemModel model, ImageItemHolder holder, View view, int index) {
        ImagePickerListener listener = imagePickerController.listener;
        Uri imageUri = model.imageUri;
        Intrinsics.checkNotNullExpressionValue(imageUri, "imageUri(...)");
        ((ImagePickerActivity) listener).onImageSelected(false, imageUri);
        Bundle bundle = new Bundle();
        analytics.Tracker.get().a.b(null, "IMAGE_PICKER_GALLERY", bundle, false);
    }

    /**
     * Calls openCamera through the listener interface itself, without a cast.
     */
    public static final void onEmptyActionClick(ImagePickerController controller, EmptyImageModel emptyImageModel, EmptyImageHolder emptyImageHolder, View view, int position) {
        controller.listener.openCamera();
    }
}
