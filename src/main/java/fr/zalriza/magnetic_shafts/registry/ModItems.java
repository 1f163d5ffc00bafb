/*
 * Declares six plain items, each built with Item::new through the shared Registrate instance, and
 * tags the radium and sinium ingots with Create's ingot tag. Every entry is created while the
 * class initializes, so calling the empty register() method only forces that loading.
 */
package fr.zalriza.magnetic_shafts.registry;

import com.simibubi.create.AllTags;
import com.tterrag.registrate.util.entry.ItemEntry;

import fr.zalriza.magnetic_shafts.MagneticShaftsRegistrate;

import net.minecraft.world.item.Item;

public class ModItems {

        /**
         * Fields initialize in declaration order, and register() hands back the ItemEntry handle
         * through which the item is reached later.
         */
        public static final ItemEntry<Item> RAW_RADIUM =
                MagneticShaftsRegistrate.REGISTRATE.item("raw_radium", Item::new)
                                .register();


                /**
                 * Only the two ingots carry Create's ingot tag, so raw forms and nuggets stay
                 * outside that tag.
                 */
                public static final ItemEntry<Item> RADIUM_INGOT =
                                MagneticShaftsRegistrate.REGISTRATE.item("radium_ingot", Item::new)
                                                .tag(AllTags.AllItemTags.CREATE_INGOTS.tag)
                                                .register();

        public static final ItemEntry<Item> RADIUM_NUGGET =
                        MagneticShaftsRegistrate.REGISTRATE.item("radium_nugget", Item::new)
                                        .register();

                public static final ItemEntry<Item> RAW_SINIUM =
                                MagneticShaftsRegistrate.REGISTRATE.item("raw_sinium", Item::new)
                                                .register();

    public static final ItemEntry<Item> SINIUM_INGOT =
                                MagneticShaftsRegistrate.REGISTRATE.item("sinium_ingot", Item::new)
                                                .tag(AllTags.AllItemTags.CREATE_INGOTS.tag)
                                                .register();

    public static final ItemEntry<Item> SINIUM_NUGGET =
                        MagneticShaftsRegistrate.REGISTRATE.item("sinium_nugget", Item::new)
                                        .register();

        public static void register() {}
}
