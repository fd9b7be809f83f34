/*
 * Shows the result rows for the game whose oid arrives in the intent, titled with the "name"
 * extra. onCreate sets up edge-to-edge insets, the list and two scroll buttons, then fetchData
 * requests the rows. A ChartAdapter is attached when they arrive, so the adapter field stays null
 * until then.
 */
package com.seltelix.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.adapters.ChartAdapter;
import com.seltelix.user.api.files.MyApi;
import com.seltelix.user.api.response.ChartRow;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChartActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Button btnGoToTop, btnGoToBottom;

    private TextView textViewName;
    private boolean isZoomedIn = false;
    private ChartAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_chart);
        // Pads the root by the system bar insets, since edge-to-edge drawing lets content run
        // under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.chart_main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        recyclerView = findViewById(R.id.recyclerViewChart);
        btnGoToTop = findViewById(R.id.btnGoToTop);
        btnGoToBottom = findViewById(R.id.btnGoToBottom);
        textViewName = findViewById(R.id.mainname);
        // Concatenation with "" yields the text "null" if the extra is missing.
        textViewName.setText(""+getIntent().getStringExtra("name"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        btnGoToTop.setOnClickListener(v -> recyclerView.scrollToPosition(0));
        // Guarded because the adapter exists only after a successful reply. The smooth scroll
        // animates to the last row, at index count minus one.
        btnGoToBottom.setOnClickListener(v -> {
            if (adapter != null) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
        String oid = getIntent().getStringExtra("oid");
        fetchData(oid);
    }

    private void fetchData(String oid) {
        // Builds its own Retrofit client on each call, using the base URL stored statically by
        // SplashActivity and Gson to map the JSON list to ChartRow objects. Retrofit requires that
        // URL to end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SplashActivity.valueurl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MyApi service = retrofit.create(MyApi.class);
        Call<List<ChartRow>> call = service.getResults(oid);
        call.enqueue(new Callback<List<ChartRow>>() {
            @Override
            public void onResponse(Call<List<ChartRow>> call, Response<List<ChartRow>> response) {
                // An unsuccessful status and a null body both land in the error toast, so the
                // adapter is only created from a non-null list.
                if (response.isSuccessful() && response.body() != null) {
                    adapter = new ChartAdapter(response.body());
                    recyclerView.setAdapter(adapter);
                } else {
                    // Handle HTTP error (e.g., 404, 500, etc.)
                    Toast.makeText(ChartActivity.this, "Server error or no data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ChartRow>> call, Throwable t) {
                // Handle no internet / timeouts / server down
                Toast.makeText(ChartActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
