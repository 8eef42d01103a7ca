package a.b.c.a;

// Stands in for the compatibility library's fragment activity: a plain Activity whose
// fragment lookup hands on to the framework's fragment manager.
public class o extends android.app.Activity {

    public FragmentLookup b() {
        return new FragmentLookup(getFragmentManager());
    }
}
