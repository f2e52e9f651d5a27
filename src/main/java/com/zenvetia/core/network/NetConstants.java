package com.zenvetia.core.network;

import com.zenvetia.core.net.NetEnv;

/**
 * NetEnv under the name some callers use.
 */
public class NetConstants extends NetEnv {
}
