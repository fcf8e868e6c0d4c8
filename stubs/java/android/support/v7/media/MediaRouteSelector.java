// Stand-in for the support library's android.support.v7.media.MediaRouteSelector (mediarouter-v7, not served): the
// set of control categories a route must offer, read from a Bundle (fromBundle; key "controlCategories"); equal
// category sets make equal selectors.
package android.support.v7.media;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MediaRouteSelector {
    static final String KEY_CONTROL_CATEGORIES = "controlCategories";

    private final Set<String> controlCategories;

    private MediaRouteSelector(Set<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    /** The selector a Bundle describes, null for a null Bundle. */
    public static MediaRouteSelector fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> categories = bundle.getStringArrayList(KEY_CONTROL_CATEGORIES);
        return new MediaRouteSelector(categories == null
                ? new LinkedHashSet<String>() : new LinkedHashSet<String>(categories));
    }

    /** Whether a route offering these control categories matches: it offers one of the selector's categories. */
    boolean matches(Set<String> routeCategories) {
        for (String category : controlCategories) {
            if (routeCategories.contains(category)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaRouteSelector && controlCategories.equals(((MediaRouteSelector) o).controlCategories);
    }

    @Override
    public int hashCode() {
        return controlCategories.hashCode();
    }
}
