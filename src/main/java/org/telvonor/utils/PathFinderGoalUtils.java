package org.telvonor.utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_15_R1.EntitySkeleton;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.PathfinderGoalArrowAttack;
import net.minecraft.server.v1_15_R1.World;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class PathFinderGoalUtils
{
    /**
     * Spawns a bow-holding skeleton at the player's location in the player's world. The field
     * edits below touch only this skeleton's own goal object.
     */
    public static void spawnSkeleton(Player player)
    {
        // we get the world
        World nmsWorld = ( (CraftPlayer) player ).getHandle().world;

        // we create the skeleton
        EntitySkeleton skelly = new EntitySkeleton( EntityTypes.SKELETON, nmsWorld );

        // we add it to the world
        nmsWorld.addEntity( skelly, CreatureSpawnEvent.SpawnReason.CUSTOM );

        // here we start setting our entity's path finder goal
        try
        {
            // we get the EntitySkeleton field with the PathfinderGoalArrowAttack
            Field goalField = EntitySkeleton.class.getDeclaredField( "bp" );
            // getDeclaredField also returns non-public fields, but get and set on them throw
            // IllegalAccessException unless access is enabled first.
            goalField.setAccessible( true );
            PathfinderGoalArrowAttack arrowAttackGoal = (PathfinderGoalArrowAttack) goalField.get( skelly );

            // here we set the field g as 2
            Field gField = PathfinderGoalArrowAttack.class.getDeclaredField( "g" );
            gField.setAccessible( true );
            // The 2 is boxed, and Field.set unboxes it when the field is an int.
            gField.set( arrowAttackGoal, 2 );

            // we set the field h as 2
            Field hField = PathfinderGoalArrowAttack.class.getDeclaredField( "h" );
            hField.setAccessible( true );
            hField.set( arrowAttackGoal, 2 );

            // we make the field i accessible
            Field iField = PathfinderGoalArrowAttack.class.getDeclaredField( "i" );
            iField.setAccessible( true );
        }

        catch ( Exception e )
        {
            // A missing field name or a failed cast lands here. The skeleton is still spawned and
            // equipped, with whatever goal values it already had.
            e.printStackTrace();
        }

        // we use our skeleton just as we used to
        Skeleton skeleton = (Skeleton) skelly.getBukkitEntity();

        // we teleport it to the location of the player
        skeleton.teleport( player.getLocation() );

        // we set its equipment
        skeleton.getEquipment().setItemInHand( new ItemStack( Material.BOW ) );
    }
}
