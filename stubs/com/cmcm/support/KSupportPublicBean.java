// Stand-in for the stats library's public-data bean (the library is not to be had).
package com.cmcm.support;

public class KSupportPublicBean {
}
