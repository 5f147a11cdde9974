/*
 * Holds the editor's ten state fields, with a mask-driven copy and value-based equality over all
 * of them. RemoveObjectViewModel copies with mask 1023 and then sets fields on the copy. Because
 * equals compares every field, MutableStateFlow drops a copy that equals the current state.
 */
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

    /** Like Kotlin's copy$default: a set bit i of mask keeps the state's property i. */
    public static RemoveObjectUiState copy(RemoveObjectUiState s, List objects, List selectedIds, boolean found,
            boolean secondary, String wire, String text, boolean wireHidden, boolean textHidden, boolean superErase,
            boolean busy, int mask) {
        RemoveObjectUiState c = new RemoveObjectUiState();
        // For example, mask 1023 sets all ten bits and keeps every field, while mask 1021 clears
        // the 2 bit, so selectedIds comes from the argument.
        c.objects = (mask & 1) != 0 ? s.objects : objects;
        c.selectedIds = (mask & 2) != 0 ? s.selectedIds : selectedIds;
        c.suggestionsFound = (mask & 4) != 0 ? s.suggestionsFound : found;
        c.secondaryOverlayVisible = (mask & 8) != 0 ? s.secondaryOverlayVisible : secondary;
        c.wireMask = (mask & 16) != 0 ? s.wireMask : wire;
        c.textMask = (mask & 32) != 0 ? s.textMask : text;
        c.wireMaskHidden = (mask & 64) != 0 ? s.wireMaskHidden : wireHidden;
        c.textMaskHidden = (mask & 128) != 0 ? s.textMaskHidden : textHidden;
        c.superEraseEnabled = (mask & 256) != 0 ? s.superEraseEnabled : superErase;
        c.busy = (mask & 512) != 0 ? s.busy : busy;
        return c;
    }

    private List<Object> values() {
        // Booleans are boxed into the list, and List.equals and hashCode compare element by
        // element, nulls included, so equal fields give equal hash codes.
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
