/*
 * Derives a repeatable avatar look from a seed string: a primary color, an icon drawable, a
 * background drawable and an accent color. The constructor takes the seed's hashCode, feeds it
 * through xorShift three times in a chain, and reduces the hash and each result modulo an array
 * length to index the fixed lists. Equal seeds always give equal picks, since String.hashCode and
 * xorShift use nothing but their input.
 */
package app.billing;

import android.graphics.Color;

import com.melvetra.toddlermusic.R;

public class AvatarStyle{

    /**
     * Six background drawables; the constructor indexes them with the second xorShift result
     * modulo 6.
     */
    public int[] backgroundResIds = {
            R.drawable.background_blue,
            R.drawable.background_green,
            R.drawable.background_brown,
            R.drawable.background_lila,
            R.drawable.background_red,
            R.drawable.background_red_blue,
    };

    /**
     * 117 icon drawables, indexed by the first xorShift result modulo the array length; adding or
     * reordering entries changes which icon every existing seed maps to.
     */
    public int[] iconResIds = new int[]{
            R.drawable.cake,
            R.drawable.car,
            R.drawable.cart,
            R.drawable.cloud,
            R.drawable.dice,
            R.drawable.flower,
            R.drawable.flower2,
            R.drawable.hand,
            R.drawable.heart,
            R.drawable.moon,
            R.drawable.paw,
            R.drawable.puzzle,
            R.drawable.smile,
            R.drawable.star,
            R.drawable.sun,
            R.drawable.bike,
            R.drawable.baby_body,
            R.drawable.ball,
            R.drawable.ball2,
            R.drawable.bear,
            R.drawable.bird,
            R.drawable.block,
            R.drawable.bridge,
            R.drawable.bukg,
            R.drawable.circle,
            R.drawable.crab,
            R.drawable.crown,
            R.drawable.dinosaur,
            R.drawable.dog,
            R.drawable.doll,
            R.drawable.dolphin,
            R.drawable.drum,
            R.drawable.duck,
            R.drawable.elephant,
            R.drawable.email,
            R.drawable.favorite,
            R.drawable.feather,
            R.drawable.fire,
            R.drawable.fish,
            R.drawable.gorilla,
            R.drawable.fox,
            R.drawable.bullhorn,
            R.drawable.butterfly,
            R.drawable.home,
            R.drawable.horse,
            R.drawable.horse2,
            R.drawable.key,
            R.drawable.ladybug,
            R.drawable.lock,
            R.drawable.magic_wand,
            R.drawable.mill,
            R.drawable.moose,
            R.drawable.mountains,
            R.drawable.music,
            R.drawable.open_book,
            R.drawable.owl2,
            R.drawable.pacifier,
            R.drawable.palm_tree,
            R.drawable.phone,
            R.drawable.pine_tree,
            R.drawable.pirate,
            R.drawable.princess,
            R.drawable.rain,
            R.drawable.rattle,
            R.drawable.robot,
            R.drawable.rocket,
            R.drawable.rocking_horse,
            R.drawable.train,
            R.drawable.rudder,
            R.drawable.sand_castle,
            R.drawable.sandbox,
            R.drawable.search,
            R.drawable.seesaw,
            R.drawable.ship,
            R.drawable.signpost,
            R.drawable.slide,
            R.drawable.snail,
            R.drawable.spinning_top,
            R.drawable.tall_hat,
            R.drawable.teddy_bear,
            R.drawable.thunder,
            R.drawable.treasure_map,
            R.drawable.tree,
            R.drawable.turtle,
            R.drawable.whale,
            R.drawable.wild_life,
            R.drawable.wool_ball,
            R.drawable.witch_hat,
            R.drawable.twig_with_leaves,
            R.drawable.trumpet,
            R.drawable.tractor,
            R.drawable.sport,
            R.drawable.spoon,
            R.drawable.spades,
            R.drawable.shoe,
            R.drawable.spade,
            R.drawable.saxophone,
            R.drawable.saturn,
            R.drawable.satellite,
            R.drawable.piano,
            R.drawable.photo_camera,
            R.drawable.pencil,
            R.drawable.light_bulb,
            R.drawable.inkwell,
            R.drawable.ice_cream,
            R.drawable.hat,
            R.drawable.guitar,
            R.drawable.ghost,
            R.drawable.football,
            R.drawable.firefighters,
            R.drawable.feeding_bottle,
            R.drawable.etrain,
            R.drawable.drumset,
            R.drawable.cello,
            R.drawable.candle,
            R.drawable.bonbon,
            R.drawable.bread
    };

    /**
     * Seven colors shared by primaryColor and accentColor, which index the array independently and
     * so can land on the same entry.
     */
    public int[] colors = new int[]{
            Color.BLUE,
            Color.CYAN,
            Color.RED,
            Color.GREEN,
            Color.MAGENTA,
            Color.YELLOW,
            Color.rgb(255, 127, 63)
    };

    public int primaryColor;
    public int backgroundResId;
    public int iconResId;
    public int accentColor;

    /**
     * Field initializers have already filled the three arrays when this body runs, so they can be
     * indexed here; a null seed throws NullPointerException at hashCode.
     */
    public AvatarStyle(String seed) {
        // Initialize seed
        int state = seed.hashCode();

        // Use the seed to generate random values for color and symbols
        int random1 = xorShift(state);
        // Each value is xorShift of the one before, so all four picks come from one chain; a
        // hashCode of 0 stays 0 at every step and selects index 0 in every array.
        int random2 = xorShift(random1);
        int random3 = xorShift(random2);

        // Java's % keeps the dividend's sign, so a negative hash gives a negative remainder;
        // Math.abs corrects it and stays in range because the remainder is smaller than the
        // length. Example: state -10 gives -10 % 7 = -3, abs 3, colors[3] = Color.GREEN.
        primaryColor = colors[Math.abs(state % colors.length)];
        iconResId = iconResIds[Math.abs(random1 % iconResIds.length)];
        backgroundResId = backgroundResIds[Math.abs(random2 % backgroundResIds.length)];
        accentColor = colors[Math.abs(random3 % colors.length)];
    }

    // A simple deterministic PRNG (xorshift algorithm)
    public final int xorShift(int state) {
        // The shifts 13, 17 and 5 scramble the bits, and >> is arithmetic, so a negative input
        // spreads its sign bit. Example: 1 becomes 8193 after this step, stays 8193 since 8193 >>
        // 17 is 0, then 8193 ^ 262176 = 270369.
        state ^= (state << 13);
        state ^= (state >> 17);
        state ^= (state << 5);
        return state;
    }
}
