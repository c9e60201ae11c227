package com.garveria.postmaker.flyersdesigner;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startsWithThePosterGridHidden() {
        GoraPosterLauncher launcher = Robolectric.buildActivity(GoraPosterLauncher.class).setup().get();
        assertEquals(View.GONE, launcher.findViewById(R.id.postersticker_list).getVisibility());
    }
}
