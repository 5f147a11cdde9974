/*
 * Turns a list-valued Kotlin observable property into a trigger that asks the
 * TextItemEpoxyController for a model rebuild each time the property is assigned.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class PropertyRebuildObserver extends ObservableProperty {
    public final TextItemEpoxyController controller;
    public final int classId;

    public PropertyRebuildObserver(List initialValue, TextItemEpoxyController controller, int classId) {
        super(initialValue);
        this.classId = classId;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        // Both branches do the same thing, so classId never changes the outcome; the property
        // argument is null-checked, then a model build is requested, and oldValue and newValue are
        // not read.
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
