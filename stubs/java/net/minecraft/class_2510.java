// Stand-in for one of Minecraft 1.17's block classes (class_2510) that the mod lists as climbable.
package net.minecraft;

public class class_2510 extends class_2248 {}
