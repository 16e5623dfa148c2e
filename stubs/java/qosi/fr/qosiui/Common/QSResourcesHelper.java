/*
 * Stand-in for the maker's UI library (qosi.fr.qosiui), which no registry serves: only the
 * members that the app calls, drawing plain shapes.
 */
package qosi.fr.qosiui.Common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

import qosiframework.TestModule.Model.QSAction;
import qosiframework.TestModule.Model.QSActionType;

/** Icons of the measurement actions. */
public enum QSResourcesHelper {
    INSTANCE;

    /** One colour per QSActionType, in declaration order. */
    private static final int[] COLORS = {
            0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFF8E24AA, 0xFFEF6C00, 0xFFC62828, 0xFF00838F};

    /** A solid shape, 48 dp wide, in the type's colour: a disc, or a square for odd types. */
    public Drawable getTestIcon(Context context, QSActionType type) {
        ShapeDrawable icon = new ShapeDrawable(type.ordinal() % 2 == 0 ? new OvalShape() : new RectShape());
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(COLORS[type.ordinal()]);
        return icon;
    }

    public Drawable getTestIcon(Context context, QSAction action) {
        return getTestIcon(context, action.getType());
    }
}
