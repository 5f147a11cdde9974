package ixvelio.app.remove.screen.photoeditor.text.pager;

import ck.g_2;

import ij.t_2;

public final class PropertyRebuildObserver extends yj.a_2 {
    public final TextItemEpoxyController $controller;
    public final int $r8$classId;

    public PropertyRebuildObserver(t_2 initialValue, TextItemEpoxyController controller, int classId) {
        super(initialValue);
        this.$r8$classId = classId;
        this.$controller = controller;
    }

    /**
     * Both class ids behave the same way: any change to the observed property asks the controller
     * for a new model build.
     */
    @Override
    public final void afterChange(g_2 property, Object oldValue, Object newValue) {
        switch (this.$r8$classId) {
            case 0:
                df.a_2.k(property, "property");
                this.$controller.requestModelBuild();
                break;
            default:
                df.a_2.k(property, "property");
                this.$controller.requestModelBuild();
                break;
        }
    }
}
