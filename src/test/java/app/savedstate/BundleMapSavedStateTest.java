/*
 * Checks that a BundleMapSavedState, written to a Parcel and read back through its CREATOR, keeps
 * every named Bundle and its values.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleMapSavedStateTest {

    @Test
    public void namedBundlesSurviveAParcelRoundTrip() {
        // EMPTY_STATE serves as the super state, so only the map is under test.
        BundleMapSavedState state = new BundleMapSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putString("text", "Sale");
        Bundle second = new Bundle();
        second.putInt("color", 7);
        state.states.put("first", first);
        state.states.put("second", second);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start; without it the read would begin after the written data.
        parcel.setDataPosition(0);
        BundleMapSavedState read = BundleMapSavedState.CREATOR.createFromParcel(parcel);

        assertEquals(2, read.states.size());
        assertEquals("Sale", read.states.get("first").getString("text"));
        assertEquals(7, read.states.get("second").getInt("color"));
    }
}
