package com.garsadex.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.garsadex.matrix.core.init.MatrixLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MoaApplicationTest {

    @Test
    public void startsTheManifestsApplicationAndRunsItsConfigersOnce() {
        MoaApplication app = MoaApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals(1, Collections.frequency(MatrixLauncher.started(), app));
        assertFalse(app.getPreferences().getString(MoaApplication.KEY_DEVICE_ID).isEmpty());
        app.getPreferences().putString(MoaApplication.KEY_USER_ID, "1024");
        assertEquals(1024L, app.getOwnId());
    }
}
