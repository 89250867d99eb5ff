package com.landeza.infosys.gifgoodnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;


import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MyAppControlTest {

    @Test
    public void applicationStartsFromTheManifestWithPreferencesAndNetworkReceiver() {
        MyAppControl app = (MyAppControl) RuntimeEnvironment.getApplication();
        assertSame(app, MyAppControl.getContext());
        assertNotNull(MyAppControl.appOpenManager);

        assertEquals(3, LInfoGIF_PREFPreference_Manager.getAdCount());
        LInfoGIF_PREFPreference_Manager.editor("AdCount", 5);
        assertEquals(5, LInfoGIF_PREFPreference_Manager.getAdCount());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(registered(app));
        controller.pause();
        assertFalse(registered(app));
    }

    private static boolean registered(MyAppControl app) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == LInfoGIF_ADManageMethods.networkReceiver) {
                return true;
            }
        }
        return false;
    }
}
