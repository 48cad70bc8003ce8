// Stand-in for Facebook Audience Network (an ad service that cannot run here): an ad never loads;
// a load answers onError on the main thread.
package com.facebook.ads;

public interface Ad {
}
