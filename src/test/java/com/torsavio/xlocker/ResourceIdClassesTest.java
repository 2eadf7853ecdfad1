/*
 * One Robolectric test checks, by reflection, the id constants of each class named in ID_CLASSES
 * against the app's Resources. For a class paired with a resource type, each static int field must
 * be an id of that type whose entry name matches the field name. For the two classes paired with
 * null, each static int field is an index into the static int[] named by the part of the field
 * name before its first underscore. The attr at that index must match the rest of the name.
 */
package com.torsavio.xlocker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

// The numeric resource ids that the code keeps in its id classes name the resources of that name
// and type; styleable arrays hold their attrs in the order of their index constants.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdClassesTest {

    /**
     * Each pair is a class's simple name, looked up under the applock package, and the resource
     * type its int fields must have; null marks a class whose int fields are indexes into its own
     * int[] arrays.
     */
    private static final String[][] ID_CLASSES = {
            {"IdRes", "id"}, {"CommonViewIds", "id"}, {"StringRes", "string"}, {"LayoutRes", "layout"},
            {"CommonLayoutIds", "layout"}, {"AnimRes", "anim"}, {"DrawableRes", "drawable"},
            {"CommonDrawableIds", "drawable"}, {"ColorRes", "color"}, {"CommonColorIds", "color"},
            {"DimenRes", "dimen"}, {"CommonDimenIds", "dimen"}, {"CommonAttrIds", "style"},
            {"PasswdSdkUiIds", "style"}, {"PsuiQuestionRes", "array"}, {"NumberPickerAttrs", "attr"},
            {"StyleableIds", null}, {"NumberPickerAttrs2", null}};

    @Test
    public void eachIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (String[] idClass : ID_CLASSES) {
            Class<?> c = Class.forName("applock." + idClass[0]);
            for (Field f : c.getDeclaredFields()) {
                // Only static fields hold the constants; instance fields are passed over.
                if (!Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                String where = idClass[0] + "." + f.getName();
                // int[] fields match neither branch and are checked only through the index fields
                // that point into them.
                if (f.getType() == int.class && idClass[1] != null) {
                    int id = f.getInt(null);
                    assertEquals(where, idClass[1], res.getResourceTypeName(id));
                    // style names carry '.' where the field has '_'
                    assertEquals(where, f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                } else if (f.getType() == int.class) {
                    // Styleable_attr = index into the int[] Styleable
                    String name = f.getName();
                    // Worked example: a field Foo_android_textSize splits at the first underscore
                    // into the array Foo and the attr android_textSize, which must be the
                    // framework attr textSize; a field Foo_icon must be the app's own attr icon.
                    int cut = name.indexOf('_');
                    int[] attrs = (int[]) c.getDeclaredField(name.substring(0, cut)).get(null);
                    // The field's value is a position in the array, and the array entry at that
                    // position is the attr id.
                    int id = attrs[f.getInt(null)];
                    String attr = name.substring(cut + 1);
                    // An android_ prefix marks a framework attr; any other name is looked for in
                    // the app's own package.
                    String pkg = attr.startsWith("android_") ? "android" : "com.torsavio.xlocker";
                    assertEquals(where, "attr", res.getResourceTypeName(id));
                    assertEquals(where, pkg, res.getResourcePackageName(id));
                    assertEquals(where, attr.replaceFirst("^android_", ""), res.getResourceEntryName(id));
                }
            }
        }
    }
}
