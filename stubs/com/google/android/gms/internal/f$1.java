// Stand-in for Play services' internal class f$1, which no registry serves: empty, it only selects a constructor overload in unnamed/.
package com.google.android.gms.internal;

public class f$1 {
}
