package com.garsadex.pocket.base.hub;

/**
 * Base of the static hubs through which other modules reach a module's object.
 */
public abstract class BaseHub {
}
