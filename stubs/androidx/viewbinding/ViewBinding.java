// Stand-in for androidx.viewbinding's ViewBinding (no registry here serves that artifact): the one interface that
// the view-binding classes inside Stripe's card form implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
