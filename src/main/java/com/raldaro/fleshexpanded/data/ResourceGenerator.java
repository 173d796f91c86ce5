/*
 * Builds every JSON file as a string with ' in place of ", and write() turns these into quotes
 * before saving the file under root. generate() first loops over FAMILIES, writing each family's
 * full block, stairs, slab and wall with their models, blockstates and drops, and adds all four
 * ids to stoneLike. The pickaxe tag is written from that list only after the loop, so it must stay
 * after it. The translucent blocks, the two fluid models, the plain item models and the walls tag
 * follow.
 */
package com.raldaro.fleshexpanded.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the mod's blockstates, models, loot tables and block tags into the resource folder given
 * as its argument, as a data generator does; the build runs it before packaging. Names, sounds and
 * textures stay in src/main/resources. JSON is written with ' for ".
 */
public class ResourceGenerator {
    /**
     * Each row is read by position as full block, stairs, slab and wall.
     */
    private static final String[][] FAMILIES = {
            {"flesh_block", "flesh_stairs", "flesh_slab", "flesh_wall"},
            {"polished_flesh", "polished_flesh_stairs", "polished_flesh_slab", "polished_flesh_wall"},
            {"flesh_bricks", "flesh_brick_stairs", "flesh_bricks_slab", "flesh_brick_wall"}};
    /**
     * The order matters: index i is the stairs facing with a base y of (i+3)*90 and the wall side
     * turned by i*90, so north, at 0, needs no wall y.
     */
    private static final String[] DIRECTIONS = {"north", "east", "south", "west"};
    /**
     * This is appended to a parent id inside its quotes. It closes the quote and opens a
     * render_type key, so block/cube_all becomes
     * 'parent':'block/cube_all','render_type':'minecraft:translucent' once the model's own closing
     * quote follows.
     */
    private static final String TRANSLUCENT = "','render_type':'minecraft:translucent";

    private final Path root;
    private final List<String> stoneLike = new ArrayList<>();

    private ResourceGenerator(Path root) {
        this.root = root;
    }

    public static void main(String[] args) throws IOException {
        new ResourceGenerator(Path.of(args[0])).generate();
    }

    private void write(String path, String json) throws IOException {
        Path file = root.resolve(path + ".json");
        Files.createDirectories(file.getParent());
        // Every apostrophe becomes a double quote, so no value written through here can contain
        // one. An existing file is overwritten.
        Files.writeString(file, json.replace('\'', '"') + "\n");
    }

    private void model(String name, String parent, String textures) throws IOException {
        write("assets/fleshexpanded/models/block/" + name, "{'parent':'" + parent + "','textures':{" + textures + "}}");
    }

    private void blockstate(String name, String json) throws IOException {
        write("assets/fleshexpanded/blockstates/" + name, json);
    }

    // A block drawn by its one model in every state.
    private void plainBlockstate(String name) throws IOException {
        blockstate(name, "{'variants':{'':{'model':'fleshexpanded:block/" + name + "'}}}");
    }

    // The block's model, and an item that looks like the block.
    private void modelAndItem(String name, String parent, String textures) throws IOException {
        model(name, parent, textures);
        write("assets/fleshexpanded/models/item/" + name, "{'parent':'fleshexpanded:block/" + name + "'}");
    }

    /**
     * functions is either empty or starts with a comma, because it is spliced after the name
     * inside the single entry. With no functions, the block drops one of itself.
     */
    private void dropsItself(String name, String functions) throws IOException {
        write("data/fleshexpanded/loot_table/blocks/" + name,
                "{'type':'minecraft:block','pools':[{'rolls':1,'entries':[{'type':'minecraft:item','name':'fleshexpanded:" + name + "'" + functions + "}]}]}");
    }

    private void generate() throws IOException {
        for (String[] family : FAMILIES) {
            String base = family[0], stairs = family[1], slab = family[2], wall = family[3], texture = "'fleshexpanded:block/" + base + "'";
            String sides = "'bottom':" + texture + ",'top':" + texture + ",'side':" + texture;
            modelAndItem(base, "block/cube_all", "'all':" + texture);
            plainBlockstate(base);

            modelAndItem(stairs, "block/stairs", sides);
            model(stairs + "_inner", "block/inner_stairs", sides);
            model(stairs + "_outer", "block/outer_stairs", sides);
            // The models face east. A left corner turns a quarter back, and an upside-down corner a
            // quarter forward.
            List<String> variants = new ArrayList<>();
            for (int facing = 0; facing < 4; facing++) {
                for (String half : new String[] {"bottom", "top"}) {
                    for (String shape : new String[] {"straight", "inner_left", "inner_right", "outer_left", "outer_right"}) {
                        boolean top = half.equals("top"), straight = shape.equals("straight");
                        // East is index 1, giving (1+3)*90 % 360 = 0. South, top, inner_right
                        // gives 450 + 90 = 540, which is y 180, with x 180. The smallest sum,
                        // north, bottom, left, is 180, so the remainder is never negative.
                        int y = ((facing + 3) * 90 - (shape.endsWith("left") ? 90 : 0) + (top && !straight ? 90 : 0)) % 360;
                        // The first word of the shape picks the _inner or _outer model. Four
                        // facings, two halves and five shapes make 40 variants, and a y of 0 is
                        // left out.
                        variants.add("'facing=" + DIRECTIONS[facing] + ",half=" + half + ",shape=" + shape + "':{'model':'fleshexpanded:block/" + stairs
                                + (straight ? "" : "_" + shape.split("_")[0]) + "'" + (top ? ",'x':180" : "") + (y == 0 ? "" : ",'y':" + y) + "}");
                    }
                }
            }
            blockstate(stairs, "{'variants':{" + String.join(",", variants) + "}}");

            modelAndItem(slab, "block/slab", sides);
            model(slab + "_top", "block/slab_top", sides);
            // A double slab reuses the full block's model, because the quoted texture id is the
            // same string as that model's id.
            blockstate(slab, "{'variants':{'type=bottom':{'model':'fleshexpanded:block/" + slab + "'},'type=top':{'model':'fleshexpanded:block/" + slab
                    + "_top'},'type=double':{'model':" + texture + "}}}");
            // The count of 2 applies only when the broken state is a double slab; a single slab
            // keeps the default count of one.
            dropsItself(slab, ",'functions':[{'function':'minecraft:set_count','count':2,'conditions':[{'condition':'minecraft:block_state_property','block':'fleshexpanded:"
                    + slab + "','properties':{'type':'double'}}]}]");

            // The post shows when up is true. The loop then adds 8 parts, a low or tall side for
            // each direction, each turned by direction*90 from the north-facing side models.
            List<String> parts = new ArrayList<>(List.of("{'when':{'up':'true'},'apply':{'model':'fleshexpanded:block/" + wall + "_post'}}"));
            for (String height : new String[] {"low", "tall"}) {
                for (int direction = 0; direction < 4; direction++) {
                    parts.add("{'when':{'" + DIRECTIONS[direction] + "':'" + height + "'},'apply':{'model':'fleshexpanded:block/" + wall
                            + (height.equals("low") ? "_side'" : "_side_tall'") + (direction == 0 ? "" : ",'y':" + direction * 90) + "}}");
                }
            }
            blockstate(wall, "{'multipart':[" + String.join(",", parts) + "]}");
            for (String part : new String[] {"post", "side", "side_tall"}) model(wall + "_" + part, "block/template_wall_" + part, "'wall':" + texture);
            write("assets/fleshexpanded/models/item/" + wall, "{'parent':'block/wall_inventory','textures':{'wall':" + texture + "}}");

            // Slabs are left out because their loot table, with the double count, was written
            // above.
            for (String name : new String[] {base, stairs, wall}) dropsItself(name, "");
            for (String name : family) stoneLike.add("'fleshexpanded:" + name + "'");
        }
        // See-through, so that what the renderers draw inside the jar and the vessel shows.
        for (String name : new String[] {"blooded_glass", "curing_jar", "knowledge_vessel"}) {
            modelAndItem(name, "block/cube_all" + TRANSLUCENT, "'all':'fleshexpanded:block/" + name + "'");
            plainBlockstate(name);
            dropsItself(name, "");
        }
        // The fluids fill the inside of the jar, and have neither item nor loot.
        write("assets/fleshexpanded/models/block/curing_fluid", "{'parent':'block/block" + TRANSLUCENT + "','textures':{'all':'fleshexpanded:block/curing_fluid','particle':'#all'},"
                + "'elements':[{'from':[4,1,4],'to':[12,9,12],'faces':{" + String.join(",", List.of("down", "up", "north", "south", "west", "east").stream()
                .map(face -> "'" + face + "':{'texture':'#all'}").toList()) + "}}]}");
        // The cream model inherits the curing_fluid element and swaps only the all texture. Both
        // fluids therefore share the 8-pixel box from 4 to 12 across and 1 to 9 up.
        model("curing_fluid_cream", "fleshexpanded:block/curing_fluid", "'all':'fleshexpanded:block/curing_fluid_cream'");
        plainBlockstate("curing_fluid");
        plainBlockstate("curing_fluid_cream");

        for (String item : new String[] {"villager_flesh", "glistening_flesh", "inactive_flesh_totem", "flesh_totem", "tallow", "cleaver"}) {
            write("assets/fleshexpanded/models/item/" + item, "{'parent':'item/" + (item.equals("cleaver") ? "handheld" : "generated") + "','textures':{'layer0':'fleshexpanded:item/" + item + "'}}");
        }
        write("data/minecraft/tags/block/mineable/pickaxe", "{'values':[" + String.join(",", stoneLike) + "]}");
        // These must match the last entry of each FAMILIES row, since the test compares this tag
        // with every WallBlock.
        write("data/minecraft/tags/block/walls", "{'values':['fleshexpanded:flesh_wall','fleshexpanded:polished_flesh_wall','fleshexpanded:flesh_brick_wall']}");
    }
}
