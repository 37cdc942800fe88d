/*
 * Holds one process-wide State whose flag starts false. Only a getter is offered, and the private
 * constructor leaves StateHolder as the sole creator.
 */
package app.state;

public abstract class StateHolder {
    private static State INSTANCE = new State();

    public static State getState() {
        return INSTANCE;
    }

    public static class State {
        private boolean flag = false;


        private State() {

        }

        public boolean getFlag() {
            return this.flag;
        }
    }


}
