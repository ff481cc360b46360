package com.ss.bluetooth.sscore.parse.scale.handler;

import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;

import java.util.HashMap;
import java.util.Map;

/**
 * Static lookup from each received body-fat command to its handler, filled once when the class
 * loads.
 */
public class BodyParseCommandRegistry {
    private static final Map<ReceiveCmd, BodyParseHandler> commandHandlers = new HashMap<>();

    static {
        // Register weight-related handlers
        WeightCommandHandler weightHandler = new WeightCommandHandler();
        // One WeightCommandHandler instance serves both live and history weight, so any state it
        // holds is shared between them.
        registerHandler(ReceiveCmd.U_BF_WEIGHT, weightHandler);
        registerHandler(ReceiveCmd.U_BF_WEIGHT_HISTORY, weightHandler);

        // Register user target handler
        registerHandler(ReceiveCmd.U_BF_SYNC_USER_TARGET, new SyncUserTargetHandler());

        // Register function state handler
        registerHandler(ReceiveCmd.U_BF_FUNCTION_STATE, new FunctionStateHandler());

        // Register support function handler
        registerHandler(ReceiveCmd.U_BF_SUPPORT_FUNCTION, new SupportFunctionHandler());
    }

    /**
     * Register a new command handler
     * @param command Receive command type
     * @param handler Handler for the command
     */
    public static void registerHandler(ReceiveCmd command, BodyParseHandler handler) {
        // Registering the same command again replaces the earlier handler.
        commandHandlers.put(command, handler);
    }

    /**
     * Get handler for a specific command
     * @param command Receive command type
     * @return Corresponding handler, or null if not found
     */
    public static BodyParseHandler getHandler(ReceiveCmd command) {
        // Returns null for an unregistered command, so check for null or call hasHandler before
        // using the result.
        return commandHandlers.get(command);
    }

    /**
     * Check if a command has a registered handler
     * @param command Receive command type
     * @return true if handler exists
     */
    public static boolean hasHandler(ReceiveCmd command) {
        return commandHandlers.containsKey(command);
    }

    /**
     * Get all registered command types
     * @return Array of registered commands
     */
    public static ReceiveCmd[] getRegisteredCommands() {
        // Order follows HashMap iteration and is unspecified.
        return commandHandlers.keySet().toArray(new ReceiveCmd[0]);
    }
}
