package a.b.c.a;

import android.app.Fragment;
import android.app.FragmentManager;

// Stands in for the compatibility library's fragment manager, as returned by o.b():
// finds a fragment by id through the framework's FragmentManager.
public class FragmentLookup {

    private final FragmentManager manager;

    public FragmentLookup(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }
}
