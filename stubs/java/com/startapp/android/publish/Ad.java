/* Stand-in for the StartApp ad SDK, which no registry serves: the ad that a listener hears of. */
package com.startapp.android.publish;

public class Ad {
}
