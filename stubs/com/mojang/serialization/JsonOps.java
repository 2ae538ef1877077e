// Stand-in for DataFixerUpper's JsonOps, which is served by no registry here: it names JSON (Gson's
// JsonElement) as what a Codec encodes to.
package com.mojang.serialization;

public enum JsonOps {
    INSTANCE
}
