/*
 * Lets an entity permit or refuse each attempt to deal bump damage.
 */
package fenvoria.gargantuan.custom;

public interface CustomBumpDamage
{
    boolean tryBumpDamage();
}
