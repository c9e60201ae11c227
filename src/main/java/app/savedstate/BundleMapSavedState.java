/*
 * Saved state for a view that carries, next to its parent's state, a map from string names to
 * Bundles. It is written to and read from a Parcel in one fixed layout: the super state, the entry
 * count, the keys as a string array, then the Bundles as a typed array in the same order.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that keeps a map of named {@link Bundle}s alongside the super state.
 */
public class BundleMapSavedState extends AbsSavedState {
    /**
     * A ClassLoaderCreator, so the platform can pass the loader the super state needs; the plain
     * createFromParcel passes null instead.
     */
    public static final Creator<BundleMapSavedState> CREATOR = new ClassLoaderCreator<BundleMapSavedState>() {
        @Override
        public BundleMapSavedState[] newArray(int size) {
            return new BundleMapSavedState[size];
        }

        @Override
        public BundleMapSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new BundleMapSavedState(source, loader);
        }

        @Override
        public BundleMapSavedState createFromParcel(Parcel source) {
            return new BundleMapSavedState(source, null);
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public BundleMapSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    private BundleMapSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // The count must be read first, because readStringArray and readTypedArray fill arrays
        // that already have exactly the written length.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] savedStates = new Bundle[size];
        source.readTypedArray(savedStates, Bundle.CREATOR);

        states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], savedStates[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        int size = states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] savedStates = new Bundle[size];

        // keyAt(i) and valueAt(i) share an index, so keys[i] stays paired with savedStates[i] when
        // the state is read back.
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            savedStates[i] = states.valueAt(i);
        }

        dest.writeStringArray(keys);
        dest.writeTypedArray(savedStates, 0);
    }
}
