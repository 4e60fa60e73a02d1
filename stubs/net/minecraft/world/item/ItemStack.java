// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft.world.item;

public record ItemStack(String item, int count) {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);

    public boolean isEmpty() {
        return count <= 0;
    }

    @Override
    public String toString() {
        return item + "*" + count;
    }
}
