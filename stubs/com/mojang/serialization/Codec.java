// Stand-in for DataFixerUpper's Codec, which is served by no registry here. It encodes to JSON and
// decodes back through Gson.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, json -> primitive(json, JsonPrimitive::isString).getAsString());
    Codec<Integer> INT = of(JsonPrimitive::new, json -> primitive(json, JsonPrimitive::isNumber).getAsInt());
    Codec<Long> LONG = of(JsonPrimitive::new, json -> primitive(json, JsonPrimitive::isNumber).getAsLong());

    /** Throws a RuntimeException when the JSON does not hold an {@code A}. */
    A decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static JsonPrimitive primitive(JsonElement json, Predicate<JsonPrimitive> kind) {
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (!kind.test(primitive)) {
            throw new IllegalStateException("Not a valid value: " + json);
        }
        return primitive;
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            JsonArray array = new JsonArray();
            for (A value : values) {
                array.add(encode(value));
            }
            return array;
        }, json -> {
            List<A> values = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                values.add(decode(element));
            }
            return List.copyOf(values);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    /**
     * The ops argument is ignored: this stub only encodes to and decodes from JSON, while
     * DataFixerUpper's Codec works through whatever DynamicOps it is given.
     */
    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
        try {
            return DataResult.success(encode(value));
        } catch (RuntimeException e) {
            return DataResult.error(() -> String.valueOf(e.getMessage()));
        }
    }

    default DataResult<A> parse(JsonOps ops, JsonElement json) {
        try {
            return DataResult.success(decode(json));
        } catch (RuntimeException e) {
            return DataResult.error(() -> String.valueOf(e.getMessage()));
        }
    }
}
