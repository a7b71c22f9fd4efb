// Stand-in for one of Minecraft 1.17's block classes (class_5172) that the mod lists as climbable.
package net.minecraft;

public class class_5172 extends class_2248 {}
