package com.vivo.mobilead.unified.base.view.adtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdModelTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

/** The app label badge: on vivo phones, the config's label for an app ad whose app is not installed. */
@RunWith(RobolectricTestRunner.class)
public class AdLabelViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static TextView title(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = title(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TextView bind(int linkMode, int templateType) throws Exception {
        AdLabelView label = new AdLabelView(context);
        label.bindData(new AdModel(AdModelTest.answer(linkMode, templateType)), context);
        TextView title = title(label);
        assertNotNull(title);
        return title;
    }

    @Test
    public void appAdOnVivoPhoneShowsConfigLabel() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        TextView title = bind(1, 2);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Install", title.getText().toString());
    }

    @Test
    public void labelHiddenForOtherPhonesInstalledAppsLinksAndNonAppAds() throws Exception {
        ShadowBuild.setManufacturer("other");
        assertEquals(View.GONE, bind(1, 2).getVisibility());

        ShadowBuild.setManufacturer("vivo");
        assertEquals(View.GONE, bind(1, 1).getVisibility());   // link ad
        assertEquals(View.GONE, bind(0, 2).getVisibility());   // not an app ad

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.candy";
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals(View.GONE, bind(1, 2).getVisibility());
    }
}
