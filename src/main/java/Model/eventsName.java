/*
 * Pairs an event name with its id as plain strings, settable through the constructor or the
 * setters.
 */
package Model;

public class eventsName {

    private String EventName;
    private String EventsId;

    /**
     * Leaves both fields null until set.
     */
    public eventsName() {
    }

    /**
     * Name comes first, then id.
     */
    public eventsName(String eventName, String eventsId) {
        EventName = eventName;
        EventsId = eventsId;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getEventsId() {
        return EventsId;
    }

    public void setEventsId(String eventsId) {
        EventsId = eventsId;
    }
}
