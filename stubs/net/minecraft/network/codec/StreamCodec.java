// Stand-in for Minecraft's StreamCodec, which is served by no registry here: writes a value to a
// buffer and reads it back.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function7;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Pairs a buffer encoder with a decoder. Composite writes each field through its getter in
 * argument order, then reads the fields back in that order for the constructor. This stub's of
 * takes a BiConsumer and a Function rather than the game's StreamEncoder and StreamDecoder. Its
 * composite covers only 2, 3, 5, 7 or 10 fields, while the game's also accepts a single field.
 */
public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.accept(buf, value);
            }
        };
    }

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    @FunctionalInterface
    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }

    /** Each field in turn, by its codec and its getter; decoding hands them to the constructor. */
    @SuppressWarnings("unchecked")
    private static <B, C> StreamCodec<B, C> compose(Function<Object[], C> constructor, Object... parts) {
        return of((buf, value) -> {
            for (int i = 0; i < parts.length; i += 2) {
                ((StreamCodec<B, Object>) parts[i]).encode(buf, ((Function<C, Object>) parts[i + 1]).apply(value));
            }
        }, buf -> {
            Object[] values = new Object[parts.length / 2];
            for (int i = 0; i < values.length; i++) {
                values[i] = ((StreamCodec<B, Object>) parts[2 * i]).decode(buf);
            }
            return constructor.apply(values);
        });
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2> StreamCodec<B, C> composite(
        StreamCodec<? super B, T1> c1, Function<C, T1> g1,
        StreamCodec<? super B, T2> c2, Function<C, T2> g2,
        BiFunction<T1, T2, C> constructor) {
        return compose(v -> constructor.apply((T1) v[0], (T2) v[1]), c1, g1, c2, g2);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(
        StreamCodec<? super B, T1> c1, Function<C, T1> g1,
        StreamCodec<? super B, T2> c2, Function<C, T2> g2,
        StreamCodec<? super B, T3> c3, Function<C, T3> g3,
        Function3<T1, T2, T3, C> constructor) {
        return compose(v -> constructor.apply((T1) v[0], (T2) v[1], (T3) v[2]), c1, g1, c2, g2, c3, g3);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(
        StreamCodec<? super B, T1> c1, Function<C, T1> g1,
        StreamCodec<? super B, T2> c2, Function<C, T2> g2,
        StreamCodec<? super B, T3> c3, Function<C, T3> g3,
        StreamCodec<? super B, T4> c4, Function<C, T4> g4,
        StreamCodec<? super B, T5> c5, Function<C, T5> g5,
        Function5<T1, T2, T3, T4, T5, C> constructor) {
        return compose(v -> constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]),
            c1, g1, c2, g2, c3, g3, c4, g4, c5, g5);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5, T6, T7> StreamCodec<B, C> composite(
        StreamCodec<? super B, T1> c1, Function<C, T1> g1,
        StreamCodec<? super B, T2> c2, Function<C, T2> g2,
        StreamCodec<? super B, T3> c3, Function<C, T3> g3,
        StreamCodec<? super B, T4> c4, Function<C, T4> g4,
        StreamCodec<? super B, T5> c5, Function<C, T5> g5,
        StreamCodec<? super B, T6> c6, Function<C, T6> g6,
        StreamCodec<? super B, T7> c7, Function<C, T7> g7,
        Function7<T1, T2, T3, T4, T5, T6, T7, C> constructor) {
        return compose(v -> constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4],
            (T6) v[5], (T7) v[6]), c1, g1, c2, g2, c3, g3, c4, g4, c5, g5, c6, g6, c7, g7);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> StreamCodec<B, C> composite(
        StreamCodec<? super B, T1> c1, Function<C, T1> g1,
        StreamCodec<? super B, T2> c2, Function<C, T2> g2,
        StreamCodec<? super B, T3> c3, Function<C, T3> g3,
        StreamCodec<? super B, T4> c4, Function<C, T4> g4,
        StreamCodec<? super B, T5> c5, Function<C, T5> g5,
        StreamCodec<? super B, T6> c6, Function<C, T6> g6,
        StreamCodec<? super B, T7> c7, Function<C, T7> g7,
        StreamCodec<? super B, T8> c8, Function<C, T8> g8,
        StreamCodec<? super B, T9> c9, Function<C, T9> g9,
        StreamCodec<? super B, T10> c10, Function<C, T10> g10,
        Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, C> constructor) {
        return compose(v -> constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4],
            (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9]),
            c1, g1, c2, g2, c3, g3, c4, g4, c5, g5, c6, g6, c7, g7, c8, g8, c9, g9, c10, g10);
    }
}
