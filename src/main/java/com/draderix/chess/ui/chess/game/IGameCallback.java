/*
 * Declares what a game posts to its host: messages by id or text, thinking start and end, and
 * sounds.
 */
package com.draderix.chess.ui.chess.game;

public interface IGameCallback {
    public void postShowMessage(int messageId);
    public void postShowMessage(String msg);
    public void postStartThink();
    public void postEndThink();
    public void postPlaySound(int soundId);
}
