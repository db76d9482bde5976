// Stand-in for Fabric Loader's Environment annotation; here it only marks code.
package net.fabricmc.api;

public @interface Environment { EnvType value(); }
