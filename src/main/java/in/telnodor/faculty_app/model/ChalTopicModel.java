package in.telnodor.faculty_app.model;

/**
 * A topic of a challenge, as listed in its details. The quiz screens take their topics from the
 * coordinator's realtime messages instead, so no field of it is read.
 */
public class ChalTopicModel {
}
