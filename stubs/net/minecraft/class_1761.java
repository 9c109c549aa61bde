package net.minecraft;

// Stand-in for Minecraft's ItemGroup, a tab of the creative inventory
public class class_1761 {
}
