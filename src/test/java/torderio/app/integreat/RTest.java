/*
 * Checks under Robolectric at SDK 35 that the ids in R resolve to the packaged resources they
 * name. Every test reads the same application context and its Resources. One test walks every
 * nested R class by reflection. Another compares the manifest's application attributes and the
 * theme's window background. The last two read strings and integers back, then load drawables, a
 * color and an XML file.
 */
package torderio.app.integreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RTest {
  /**
   * The Robolectric runner creates the application, so these fields are ready in each test
   * instance.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdInRNamesAPackagedResourceOfItsTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // The fields are static, so getInt takes null; each one holds the id of a single resource.
        int id = field.getInt(null);
        String where = type.getSimpleName() + "." + field.getName();
        assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names with dots, such as a style named Theme.App, appear in R with underscores, so
        // dots are mapped before comparing.
        assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // Pins the total number of ids, so adding or dropping any resource fails here.
    assertEquals(466, count);
  }

  @Test
  public void applicationTakesLabelIconAndThemeFromTheManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals(R.mipmap.app_icon_integreat, info.icon);
    assertEquals(R.style.Theme_App, info.theme);
    assertEquals(R.mipmap.app_icon_integreat_round, info.roundIconRes);
    assertEquals(res.getString(R.string.BUILD_CONFIG_APP_NAME), info.loadLabel(context.getPackageManager()));
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App, true);
    // Resolves windowBackground through the applied theme; index 0 is the single attribute asked
    // for, and 0 is the default when it is unset.
    TypedArray window = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
    assertEquals(R.color.splashBackground, window.getResourceId(0, 0));
    window.recycle();
  }

  @Test
  public void valuesReadBackByIdInTheirForm() {
    String host = res.getString(R.string.BUILD_CONFIG_HOST_NAME);
    String internal = res.getString(R.string.BUILD_CONFIG_INTERNAL_URL_PATTERN);
    assertTrue(("https://" + host + "/news").matches(internal));
    // A URL with no path, whose host has its dots turned to x, must be rejected by the pattern.
    assertFalse(("https://" + host.replace('.', 'x')).matches(internal));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("Keine Veranstaltungen", res.getString(R.string.BUILD_CONFIG_TRANSLATIONS_OVERRIDE_LAYOUT_DE_NO_EVENTS));
    assertEquals("لا توجد فعاليات", res.getString(R.string.BUILD_CONFIG_TRANSLATIONS_OVERRIDE_LAYOUT_AR_NO_EVENTS));
    assertEquals(res.getString(R.string.BUILD_CONFIG_GOOGLE_SERVICES_GOOGLE_APP_ID), res.getString(R.string.google_app_id));
    // The color is kept as a string and must be a hash followed by six lowercase hex digits.
    assertTrue(res.getString(R.string.BUILD_CONFIG_LEGACY_CONTRAST_THEME_COLORS_TEXT_COLOR).matches("#[0-9a-f]{6}"));
  }

  @Test
  public void artAndPathsLoadById() throws Exception {
    assertNotNull(context.getDrawable(R.drawable._assets_poithumbnailplaceholder));
    assertNotNull(context.getDrawable(R.mipmap.app_icon_integreat_round));
    // Opaque white in ARGB.
    assertEquals(0xffffffff, context.getColor(R.color.app_icon_integreat_background));
    XmlResourceParser paths = res.getXml(R.xml.filepaths);
    // The parser must report the document start first and then the root element.
    assertEquals(XmlPullParser.START_DOCUMENT, paths.next());
    assertEquals(XmlPullParser.START_TAG, paths.next());
    assertEquals("paths", paths.getName());
  }
}
