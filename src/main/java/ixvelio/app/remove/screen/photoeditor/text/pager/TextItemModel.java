/*
 * Epoxy model that creates a TextItemView in code, spans the full row and pushes a
 * TextStyleBuilder item and a click listener into the view. When it is bound against an earlier
 * model, it only calls the setters whose values differ. After binding, it applies the item's text
 * style to the view's inner TextView and attaches the view's own click listener. Epoxy validation
 * calls check that the model was not changed after being added.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.f1_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.i0_2;
import com.airbnb.epoxy.t_2;

import e8.k_2;

import java.util.BitSet;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import kotlin.jvm.internal.Intrinsics;

import style.TextStyleExtensions;

public final class TextItemModel extends c0_2
    implements i0_2 {

    public TextStyleBuilder item;

    /**
     * addTo reads bit 0 to decide whether an item was assigned; bit 1 is not read in this class.
     */
    public final BitSet assignedFields = new BitSet(2);

    /**
     * Only whether this is null takes part in equals, hashCode and diffed binding; the listener's
     * identity does not.
     */
    public f1_2 clickListener = null;

    @Override
    public final void addTo(t_2 controller) {
        // The model is added to the controller before the item check, so a missing item throws
        // only after the model is already registered.
        controller.addInternal((c0_2) this);
        addWithDebugValidation(controller);
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object object) {
        TextItemView view = (TextItemView) object;
        view.setClickListener(this.clickListener);
        view.setItem(this.item);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TextItemView textItemView = new TextItemView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the full width and its
        // height follows the text.
        textItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return textItemView;
    }

    @Override
    public final boolean equals(Object o) {
        if (o==this) {
            return true;
        }
        if (!(o instanceof TextItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextItemModel that=(TextItemModel)o;
        TextStyleBuilder textStyleBuilder=this.item;
        if (textStyleBuilder!=null ? !textStyleBuilder.equals(that.item) : that.item!=null) {
            return false;
        }
        // Two models with different non-null listeners count as equal here; for example, A with
        // listener L1 and B with listener L2 compare equal when their items are equal.
        return (this.clickListener == null ? 1 : 0) == (that.clickListener == null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        // buildView creates the view directly, so no layout id is ever needed.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count puts each text item on its own row, whatever the grid
        // width.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object object, int i) {
        TextItemView view = (TextItemView) object;
        // Runs after bind, so the view already holds this model's item; getItem therefore returns
        // what bind just set before it is styled.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        TextView textView=view.binding.text;
        Intrinsics.checkNotNullExpressionValue(textView, "text");
        TextStyleExtensions.applyTextStyle(textView, view.getItem());
        view.setOnClickListener(view.itemClickListener);
    }

    @Override
    public final void handlePreBind(h0_2 holder,
            Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        int hash=k_2.d(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        TextStyleBuilder textStyleBuilder=this.item;
        // Folds in the item hash and then 1 or 0 for listener presence, matching the rule equals
        // uses so equal models hash equally.
        return (hash+(textStyleBuilder!=null ? textStyleBuilder.hashCode() : 0))*31+(this.clickListener!=null ? 1 : 0);
    }

    @Override
    public final c0_2 id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public final void unbind(Object object) {
        ((TextItemView) object).setClickListener((f1_2) null);
    }

    @Override
    public final String toString() {
        return "TextItemViewModel_{item_TextStyleBuilder="+this.item+", clickListener_OnClickListener="+this.clickListener+"}"
                +super.toString();
    }

    /**
     * Diffed bind. If the previous model is of another type, everything is set. Otherwise each
     * setter runs only on a change. For the listener, only a change in nullness counts: going from
     * L1 to L2 (both non-null) leaves L1 on the view, while going from null to L2 sets L2.
     */
    @Override
    public final void bind(Object view, c0_2 previousModel) {
        TextItemView textItemView=(TextItemView) view;
        if (!(previousModel instanceof TextItemModel)) {
            textItemView.setClickListener(this.clickListener);
            textItemView.setItem(this.item);
            return;
        }
        TextItemModel that=(TextItemModel) previousModel;
        f1_2 listener= this.clickListener;
        if ((listener==null) != (that.clickListener==null)) {
            textItemView.setClickListener(listener);
        }
        TextStyleBuilder textStyleBuilder = this.item;
        TextStyleBuilder textStyleBuilder2 = that.item;
        // Null-aware comparison: two null items count as unchanged, and a null item on only one
        // side counts as changed.
        if (textStyleBuilder != null ? !textStyleBuilder.equals(textStyleBuilder2) : textStyleBuilder2!=null) {
            textItemView.setItem(this.item);
        }
    }
}
