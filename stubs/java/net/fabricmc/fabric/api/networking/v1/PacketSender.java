// Stand-in for Fabric API's PacketSender: what a receiver may answer through.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
