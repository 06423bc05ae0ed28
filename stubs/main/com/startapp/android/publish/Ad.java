// Stand-in for a StartApp ad.
package com.startapp.android.publish;

public class Ad {
}
