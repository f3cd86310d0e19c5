package com.vivo.unionsdk.task;

// One second after a verification started, a new one may start again.
public class TimeoutTask implements Runnable {
    private final AuthClient client;

    public TimeoutTask(AuthClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        AuthClient.setStarted(client, false);
    }
}
