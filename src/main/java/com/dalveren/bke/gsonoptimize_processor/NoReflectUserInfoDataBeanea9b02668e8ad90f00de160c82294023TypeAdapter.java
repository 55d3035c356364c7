/*
 * Reads and writes a UserInfoDataBean as a JSON object with one member, whose name comes from
 * NativeCipher.applyKey, and hands the User value to the adapter that the stored Gson returns for
 * User. Both methods fetch that adapter from the Gson on every call, so this adapter needs a
 * non-null Gson, and any other member name in the input is skipped.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.digitalbank.container.user.UserInfoDataBean;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectUserInfoDataBeanea9b02668e8ad90f00de160c82294023TypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectUserInfoDataBeanea9b02668e8ad90f00de160c82294023TypeAdapter(Gson gson) {
        this.gson = gson;
    }


    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        UserInfoDataBean bean = (UserInfoDataBean) value;

        out.beginObject();
        out.name(NativeCipher.applyKey("03051005", "vvuwuwuuv"));
        TypeAdapter<User> userAdapter = gson.getAdapter(new TypeToken<User>() {
        });
        // Handling of a null bean.user is left to the User adapter.
        userAdapter.write(out, bean.user);
        out.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // The reader must sit on an object start; beginObject throws on any other token, a JSON
        // null included.
        reader.beginObject();
        UserInfoDataBean bean = new UserInfoDataBean();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // match the name by hash first, then against its encoded key
            int index = -1;
            // The hash test is a cheap filter and equals confirms the match, so a name that only
            // shares the hash keeps index -1 and is skipped.
            if (name.hashCode() == 3599307 && name.equals(NativeCipher.applyKey("02051207", "wvwuuuuvu"))) {
                index = 0;
            }
            switch (index) {
                case 0:
                    TypeAdapter<User> userAdapter = gson.getAdapter(new TypeToken<User>() {
                    });
                    // The User adapter has to consume exactly one value so that the loop's next
                    // nextName lines up.
                    bean.user = userAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return (T) bean;
    }
}
