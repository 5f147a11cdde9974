package app.remove.editor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ixvelio.app.remove.network.model.DetectObjectModel;

/** Editor screen state. Fields are set only on a fresh copy, before it is published. */
public final class RemoveObjectUiState {
    public List<DetectObjectModel> objects;
    public List<String> selectedIds = Collections.emptyList();
    public boolean suggestionsFound;
    public boolean secondaryOverlayVisible;
    public String wireMask;
    public String textMask;
    public boolean wireMaskHidden;
    public boolean textMaskHidden;
    public boolean superEraseEnabled;
    public boolean busy;

    /** Like Kotlin's copy$default: a set bit i of mask keeps the state's value of property i. */
    public static RemoveObjectUiState copy(RemoveObjectUiState state, List objects, List selectedIds,
            boolean suggestionsFound, boolean secondaryOverlayVisible, String wireMask, String textMask,
            boolean wireMaskHidden, boolean textMaskHidden, boolean superEraseEnabled, boolean busy, int mask) {
        RemoveObjectUiState c = new RemoveObjectUiState();
        c.objects = (mask & 1) != 0 ? state.objects : objects;
        c.selectedIds = (mask & 2) != 0 ? state.selectedIds : selectedIds;
        c.suggestionsFound = (mask & 4) != 0 ? state.suggestionsFound : suggestionsFound;
        c.secondaryOverlayVisible = (mask & 8) != 0 ? state.secondaryOverlayVisible : secondaryOverlayVisible;
        c.wireMask = (mask & 16) != 0 ? state.wireMask : wireMask;
        c.textMask = (mask & 32) != 0 ? state.textMask : textMask;
        c.wireMaskHidden = (mask & 64) != 0 ? state.wireMaskHidden : wireMaskHidden;
        c.textMaskHidden = (mask & 128) != 0 ? state.textMaskHidden : textMaskHidden;
        c.superEraseEnabled = (mask & 256) != 0 ? state.superEraseEnabled : superEraseEnabled;
        c.busy = (mask & 512) != 0 ? state.busy : busy;
        return c;
    }

    private List<Object> values() {
        return Arrays.asList(objects, selectedIds, suggestionsFound, secondaryOverlayVisible, wireMask, textMask,
                wireMaskHidden, textMaskHidden, superEraseEnabled, busy);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemoveObjectUiState && values().equals(((RemoveObjectUiState) other).values());
    }

    @Override
    public int hashCode() {
        return values().hashCode();
    }
}
