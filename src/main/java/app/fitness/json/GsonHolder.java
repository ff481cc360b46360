/*
 * Single shared Gson that turns DTOs into form-field maps for the Fitbit calls.
 */
package app.fitness.json;

import com.google.gson.Gson;

public abstract class GsonHolder
{
    public static final Gson gson = new Gson();
}
