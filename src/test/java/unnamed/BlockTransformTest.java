/*
 * Checks four BlockTransform classes that work on the non-static int fields of an f instance,
 * which the test reads and writes by reflection. Each class runs on two random states and on a
 * bitwise blend of them. The blend's result must equal the same blend of the two results, so each
 * output bit depends only on that bit position. The state must change, and two transforms built
 * over one shared f must apply in turn.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.internal.f;
import com.google.android.gms.internal.f$1;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** The four bitsliced BlockTransforms over the shared f state. */
public class BlockTransformTest {

    /**
     * Filled once. Both get and state index this one list, so position i names the same field in
     * each.
     */
    private static final List<Field> FIELDS = new ArrayList<>();

    static {
        for (Field field : f.class.getDeclaredFields()) {
            if (field.getType() == int.class && !Modifier.isStatic(field.getModifiers())) FIELDS.add(field);
        }
    }

    /**
     * The fixed seed gives the same states and mask on every run.
     */
    private final Random random = new Random(17);

    private static int[] get(f state) throws Exception {
        int[] values = new int[FIELDS.size()];
        for (int i = 0; i < values.length; i++) values[i] = FIELDS.get(i).getInt(state);
        return values;
    }

    private static f state(int[] values) throws Exception {
        f state = new f();
        for (int i = 0; i < values.length; i++) FIELDS.get(i).setInt(state, values[i]);
        return state;
    }

    private int[] randomValues() {
        return random.ints(FIELDS.size()).toArray();
    }

    private static BlockTransform transform(Class<?> type, f state) throws Exception {
        return (BlockTransform) type.getConstructor(f.class, f$1.class).newInstance(state, null);
    }

    private static int[] run(Class<?> type, int[] values) throws Exception {
        f state = state(values);
        // The arrays are null, so the run is judged only by what happens to the f the transform
        // was built over.
        transform(type, state).processBlock(null, null);
        return get(state);
    }

    @Test
    public void bitslicedTransformsOnSharedState() throws Exception {
        // Guards against reflection finding few or no fields, where the blend check would pass
        // with nothing to compare.
        assertTrue(FIELDS.size() > 100);
        for (Class<?> type : new Class<?>[]{BitsliceCipherRound.class, BitsliceRound.class, BitslicedCipher.class, BitslicedPermutation.class}) {
            int[] s1 = randomValues(), s2 = randomValues(), mixed = new int[s1.length];
            int mask = random.nextInt();
            // Takes s1's bits where the mask is 1 and s2's where it is 0: mask 0xF0, s1 0xAB and
            // s2 0xCD give 0xAD.
            for (int i = 0; i < s1.length; i++) mixed[i] = (s1[i] & mask) | (s2[i] & ~mask);
            int[] r1 = run(type, s1), r2 = run(type, s2), rMixed = run(type, mixed);
            // Without this, an identity transform would pass the blend check.
            assertFalse(type.getName(), Arrays.equals(s1, r1));
            for (int i = 0; i < s1.length; i++) {
                assertEquals(type.getName() + "." + FIELDS.get(i).getName(), (r1[i] & mask) | (r2[i] & ~mask), rMixed[i]);
            }

            f shared = state(s1);
            BlockTransform first = transform(type, shared), second = transform(type, shared);
            // Real arrays here and nulls elsewhere must have the same effect on the state.
            first.processBlock(new byte[0], new byte[16]);
            second.processBlock(null, null);
            // run(type, r1) applies the transform again to the first result, which is the expected
            // state after two transforms in a row.
            assertArrayEquals(type.getName(), run(type, r1), get(shared));
        }
    }
}
