package com.raldaro.fleshexpanded.data;

import com.raldaro.fleshexpanded.FleshExpanded;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the blockstates, models, loot tables and block tags of the mod into the resource folder
 * given as its argument, as a data generator does. The build runs it before packaging; names,
 * sounds and textures are kept in src/main/resources as they are.
 */
public class ResourceGenerator {
    private static final String[][] FAMILIES = {
            {"flesh_block", "flesh_stairs", "flesh_slab", "flesh_wall"},
            {"polished_flesh", "polished_flesh_stairs", "polished_flesh_slab", "polished_flesh_wall"},
            {"flesh_bricks", "flesh_brick_stairs", "flesh_bricks_slab", "flesh_brick_wall"}};
    private static final String[] ITEMS = {"villager_flesh", "glistening_flesh", "inactive_flesh_totem", "flesh_totem", "tallow"};
    private static final String[] DIRECTIONS = {"north", "east", "south", "west"};

    private final Path root;
    private final List<String> stoneLike = new ArrayList<>();

    private ResourceGenerator(Path root) {
        this.root = root;
    }

    public static void main(String[] args) throws IOException {
        new ResourceGenerator(Path.of(args[0])).generate();
    }

    private static String id(String name) {
        return "\"" + FleshExpanded.MODID + ":" + name + "\"";
    }

    private static String blockId(String name) {
        return id("block/" + name);
    }

    private void write(String path, String json) throws IOException {
        Path file = root.resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json + "\n");
    }

    private void model(String name, String parent, String textures) throws IOException {
        write("assets/fleshexpanded/models/block/" + name, "{\"parent\":\"" + parent + "\",\"textures\":" + textures + "}");
    }

    private void blockstate(String name, String json) throws IOException {
        write("assets/fleshexpanded/blockstates/" + name, json);
    }

    // A block drawn by one model, whose item looks like the block.
    private void single(String name, String parent, String textures) throws IOException {
        model(name, parent, textures);
        blockstate(name, "{\"variants\":{\"\":{\"model\":" + blockId(name) + "}}}");
        write("assets/fleshexpanded/models/item/" + name, "{\"parent\":" + blockId(name) + "}");
    }

    private void dropsItself(String name, String functions) throws IOException {
        write("data/fleshexpanded/loot_table/blocks/" + name, "{\"type\":\"minecraft:block\",\"pools\":[{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":"
                + id(name) + functions + "}]}]}");
    }

    private void generate() throws IOException {
        for (String[] family : FAMILIES) {
            String base = family[0], stairs = family[1], slab = family[2], wall = family[3], texture = blockId(base);
            String sides = "{\"bottom\":" + texture + ",\"top\":" + texture + ",\"side\":" + texture + "}";
            single(base, "block/cube_all", "{\"all\":" + texture + "}");

            single(stairs, "block/stairs", sides);
            model(stairs + "_inner", "block/inner_stairs", sides);
            model(stairs + "_outer", "block/outer_stairs", sides);
            // East faces the models' way. Left turns take a quarter turn back, and upside-down
            // corners a quarter turn forward.
            List<String> variants = new ArrayList<>();
            for (int facing = 0; facing < 4; facing++) {
                for (String half : new String[] {"bottom", "top"}) {
                    for (String shape : new String[] {"straight", "inner_left", "inner_right", "outer_left", "outer_right"}) {
                        int y = (facing + 3) * 90 - (shape.endsWith("left") ? 90 : 0) + (half.equals("top") && !shape.equals("straight") ? 90 : 0);
                        variants.add("\"facing=" + DIRECTIONS[facing] + ",half=" + half + ",shape=" + shape + "\":{\"model\":"
                                + blockId(stairs + (shape.equals("straight") ? "" : "_" + shape.split("_")[0])) + (half.equals("top") ? ",\"x\":180" : "")
                                + (y % 360 == 0 ? "" : ",\"y\":" + y % 360) + "}");
                    }
                }
            }
            blockstate(stairs, "{\"variants\":{" + String.join(",", variants) + "}}");

            single(slab, "block/slab", sides);
            model(slab + "_top", "block/slab_top", sides);
            blockstate(slab, "{\"variants\":{\"type=bottom\":{\"model\":" + blockId(slab) + "},\"type=top\":{\"model\":" + blockId(slab + "_top")
                    + "},\"type=double\":{\"model\":" + texture + "}}}");
            dropsItself(slab, ",\"functions\":[{\"function\":\"minecraft:set_count\",\"count\":2,\"conditions\":[{\"condition\":\"minecraft:block_state_property\",\"block\":"
                    + id(slab) + ",\"properties\":{\"type\":\"double\"}}]}]");

            List<String> parts = new ArrayList<>(List.of("{\"when\":{\"up\":\"true\"},\"apply\":{\"model\":" + blockId(wall + "_post") + "}}"));
            for (String height : new String[] {"low", "tall"}) {
                for (int direction = 0; direction < 4; direction++) {
                    parts.add("{\"when\":{\"" + DIRECTIONS[direction] + "\":\"" + height + "\"},\"apply\":{\"model\":" + blockId(wall + (height.equals("low") ? "_side" : "_side_tall"))
                            + (direction == 0 ? "" : ",\"y\":" + direction * 90) + "}}");
                }
            }
            blockstate(wall, "{\"multipart\":[" + String.join(",", parts) + "]}");
            for (String part : new String[] {"post", "side", "side_tall"}) model(wall + "_" + part, "block/template_wall_" + part, "{\"wall\":" + texture + "}");
            write("assets/fleshexpanded/models/item/" + wall, "{\"parent\":\"block/wall_inventory\",\"textures\":{\"wall\":" + texture + "}}");

            for (String name : new String[] {base, stairs, wall}) dropsItself(name, "");
            stoneLike.addAll(List.of(family));
        }
        // Glass, the jar and the vessel are see-through, so what the renderers draw inside shows.
        for (String name : new String[] {"blooded_glass", "curing_jar", "knowledge_vessel"}) {
            single(name, "block/cube_all\",\"render_type\":\"minecraft:translucent", "{\"all\":" + blockId(name) + "}");
            dropsItself(name, "");
        }
        // The fluids fill the inside of the jar, and have no item and no loot.
        String faces = String.join(",", List.of("down", "up", "north", "south", "west", "east").stream().map(face -> "\"" + face + "\":{\"texture\":\"#all\"}").toList());
        write("assets/fleshexpanded/models/block/curing_fluid", "{\"parent\":\"block/block\",\"render_type\":\"minecraft:translucent\",\"textures\":{\"all\":"
                + blockId("curing_fluid") + ",\"particle\":\"#all\"},\"elements\":[{\"from\":[4,1,4],\"to\":[12,9,12],\"faces\":{" + faces + "}}]}");
        model("curing_fluid_cream", FleshExpanded.MODID + ":block/curing_fluid", "{\"all\":" + blockId("curing_fluid_cream") + "}");
        for (String name : new String[] {"curing_fluid", "curing_fluid_cream"}) blockstate(name, "{\"variants\":{\"\":{\"model\":" + blockId(name) + "}}}");

        for (String name : ITEMS) write("assets/fleshexpanded/models/item/" + name, "{\"parent\":\"item/generated\",\"textures\":{\"layer0\":" + id("item/" + name) + "}}");
        write("assets/fleshexpanded/models/item/cleaver", "{\"parent\":\"item/handheld\",\"textures\":{\"layer0\":" + id("item/cleaver") + "}}");

        write("data/minecraft/tags/block/mineable/pickaxe", "{\"values\":[" + String.join(",", stoneLike.stream().map(ResourceGenerator::id).toList()) + "]}");
        write("data/minecraft/tags/block/walls", "{\"values\":[" + String.join(",", List.of(id(FAMILIES[0][3]), id(FAMILIES[1][3]), id(FAMILIES[2][3]))) + "]}");
    }
}
