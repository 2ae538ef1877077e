package io.github.zendanix.connectle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's main class. */
public class Connectle {
    public static final Logger LOGGER = LoggerFactory.getLogger("connectle");
}
