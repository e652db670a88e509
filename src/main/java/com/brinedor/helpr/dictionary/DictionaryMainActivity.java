/*
 * Runs the Chinese–English dictionary screen. The search button or the keyboard's search action
 * calls search, which starts a lookup on the shared DictDataManager and shows the top bar's
 * progress indicator. The reply returns through DictResultListener into showResult, which parses
 * the JSON into four string lists. It then flattens the explanations, web translations and phrases
 * into headed sections of DictionaryItem rows in the items list that the adapter also holds. The
 * manager's listener is set in onCreate and cleared in onDestroy.
 */
package com.brinedor.helpr.dictionary;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DictionaryMainActivity extends FullscreenActivity
{
    /**
     * Package-visible so the helper listeners in this package can toggle the progress indicator
     * and read the query text.
     */
    TopActiveBarView actionBar;
    EditText searchInput;
    private TextView wordLabel;
    private ListView resultList;
    
    private DictDataManager.ResultListener resultListener;
    /**
     * This same list object is given to the adapter in onCreate and again to setItems, so
     * showResult rebuilds it in place.
     */
    private ArrayList<DictionaryItem> items = new ArrayList<DictionaryItem>();
    /**
     * These lists are rebuilt on each reply; translations is displayed only through the
     * explanations fallback used when the reply has no basic block.
     */
    private ArrayList<String> translations = new ArrayList<String>();
    private ArrayList<String> explanations = new ArrayList<String>();
    private ArrayList<String> webTranslations = new ArrayList<String>();
    private ArrayList<String> phrases = new ArrayList<String>();
    private DictionaryAdapter adapter = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_main);
        
        ImageView bgImg = (ImageView)findViewById(R.id.img_bg);
        bgImg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
        
        this.actionBar = (TopActiveBarView)findViewById(R.id.action_bar);
        this.actionBar.setTiltleText("中英词典");
        this.actionBar.setListener(new ActionBarClickHandler(this));
        this.actionBar.setProgressVisiable(View.INVISIBLE);
        
        this.searchInput = (EditText)findViewById(R.id.txtiput);
        this.wordLabel = (TextView)findViewById(R.id.wordLabel);
        this.resultList = (ListView)findViewById(R.id.dictionary_listveiw);
        
        // The listener goes onto the shared singleton, so it replaces the listener of any earlier
        // instance of this screen, and the singleton keeps a reference back to this activity
        // until onDestroy clears it.
        initResultListener();
        DictDataManager.getInstance().setResultListener(resultListener);
        
        adapter = new DictionaryAdapter(this, items);
        this.resultList.setAdapter(adapter);
        
        this.searchInput.setOnEditorActionListener(new SearchEditorListener(this));
        Button searchButton = (Button)findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // Each onStart opens an analytics session that the matching onStop closes.
        FlurryAgent.onStartSession(this.getApplicationContext(), "YOUR_FLURRY_API_KEY");
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this.getApplicationContext());
    }

    @Override
    protected void onDestroy()
    {
        // DictResponseHandler reads the listener when a reply arrives, so after this a late reply
        // reaches no listener instead of this destroyed activity's views.
        DictDataManager.getInstance().setResultListener(null);
        super.onDestroy();
    }

    private void initResultListener()
    {
        resultListener = new DictResultListener(this);
    }
   
    void search(String query)
    {
        // Null or empty text does nothing: no request is sent and the progress indicator stays
        // hidden.
        if(query != null && query.length()!= 0)
        {
            FlurryAgent.logEvent("DictionaryMainActivity_中英词典查询");
            DictDataManager.getInstance().queryWord(query);//开始查询
            this.actionBar.setProgressVisiable(View.VISIBLE);//设置进度条
        }
    }
    
    void showResult(JSONObject result)
    {
        // A null result leaves the previous word's rows and label on screen, because the lists are
        // only cleared after this check.
        if(result == null)//没有返回值-不显示任何内容
            return;
        
        
        try
        {
            // Everything is cleared before parsing, so sections from the previous word never mix
            // with the new ones.
            phrases.clear();
            explanations.clear();
            translations.clear();
            webTranslations.clear();
            items.clear();
            
            // A missing or non-zero errorCode skips parsing, so every list stays empty, the
            // adapter is given no rows, and the word label keeps its old text.
            if(result.has("errorCode") && JsonUtils.getInt(result, "errorCode") == 0)
            {
                String query = JsonUtils.getString(result, "query");
                JSONArray translation = JsonUtils.getJSONArray(result, "translation");
                if(translation!=null && translation.length()>0)
                {
                    //基本翻译
                    for(int i =0;i < translation.length();++i)
                    {
                        String tran = translation.getString(i);
                        this.translations.add(tran);
                    }
                }
                
                JSONObject basic = JsonUtils.getJSONObject(result, "basic");
                if(basic != null && basic.length() >0)
                {
                    //基本释义
                    String phonetic = JsonUtils.getString(basic, "phonetic");
                    // With query "run" and phonetic "rʌn" the label reads "run  [rʌn]", with two
                    // spaces; a missing or empty phonetic shows just the query.
                    if(phonetic != null && phonetic.length() >0)
                        this.wordLabel.setText(String.format("%s  [%s]",query,phonetic));
                    else
                        this.wordLabel.setText(query);
                    
                    JSONArray explains = JsonUtils.getJSONArray(basic, "explains");
                    if(explains != null && explains.length() >0)
                    {
                        for(int i =0;i < explains.length();++i)
                        {
                            String explain = explains.getString(i);
                            this.explanations.add(explain);
                        }
                    }
                }
                else
                {
                    // Without a basic block, the plain translations are listed under the
                    // basic-meaning header in their place.
                    this.wordLabel.setText(query);
                    //无基本翻译时将基本翻译视作基本释义展示
                    if(this.translations.size() > 0)
                    {
                        for(int i =0;i < this.translations.size();++i)
                        {
                            String ex = this.translations.get(i);
                            this.explanations.add(ex);
                        }
                    }
                }
                
                JSONArray web = JsonUtils.getJSONArray(result, "web");
                if(web != null && web.length() > 0)
                {
                    //网络释义和短语在web数组中
                    
                    JSONObject translations = web.getJSONObject(0);
                    //网络释义
                    if(translations != null && translations.length() > 0)
                    {
                        JSONArray trans = JsonUtils.getJSONArray(translations, "value");
                        if(trans != null && trans.length() > 0)
                        {
                            for(int i =0;i < trans.length();++i)
                            {
                                String tran = trans.getString(i);
                                this.webTranslations.add(tran);
                            }
                        } 
                    }
                    
                    //短语
                    if(web != null && web.length()>1)
                    {
                        // Entries from index 1 on are phrases; each becomes one line through
                        // buildPhrase, and null or empty lines are skipped.
                        for(int i =1;i < web.length();++i)
                        {
                            JSONObject phrase = web.getJSONObject(i);
                            String p = buildPhrase(phrase);
                            if (p != null && p.length() > 0)
                            {
                                this.phrases.add(p);
                            }
                        }
                        
                    }
                }
            }
            
        }
        catch (JSONException e)
        {
            // A JSONException stops parsing partway through, but the lists filled so far are still
            // turned into rows below.
            e.printStackTrace();
        }
        
        // Sections are appended in a fixed order: basic meanings, web meanings, then phrases. Each
        // is one header row followed by one detail row per string, and an empty list adds no
        // header. For 2 explanations, no web translations and 3 phrases, the list gets 1+2+1+3 = 7
        // rows.
        if (explanations.size() > 0)
        {
            DictionaryItem item = new DictionaryItem();
            item.text = "基本释义";
            item.type = DictionaryItem.TYPE_HEADER;
            items.add(item);
            for (int i = 0; i < explanations.size(); ++i)
            {
                String explanation = explanations.get(i);
                DictionaryItem detail = new DictionaryItem();
                detail.text = explanation;
                detail.type = DictionaryItem.TYPE_DETAIL;
                items.add(detail);
            }
        }
        if (webTranslations.size() > 0)
        {
            DictionaryItem item = new DictionaryItem();
            item.text = "网络释义";
            item.type = DictionaryItem.TYPE_HEADER;
            items.add(item);
            for (int i = 0; i < webTranslations.size(); ++i)
            {
                String translation = webTranslations.get(i);
                DictionaryItem detail = new DictionaryItem();
                detail.text = translation;
                detail.type = DictionaryItem.TYPE_DETAIL;
                items.add(detail);
            }
        }
        if (phrases.size() > 0)
        {
            DictionaryItem item = new DictionaryItem();
            item.text = "短语";
            item.type = DictionaryItem.TYPE_HEADER;
            items.add(item);
            for (int i = 0; i < phrases.size(); ++i)
            {
                String phrase = phrases.get(i);
                DictionaryItem detail = new DictionaryItem();
                detail.text = phrase;
                detail.type = DictionaryItem.TYPE_DETAIL;
                items.add(detail);
            }
        }
        
        // items is already the adapter's list, so this call mainly triggers notifyDataSetChanged.
        adapter.setItems(items);
    }

    /**
     * Joins a phrase entry's key and values into one line. Key "take off" with values ["v1","v2"]
     * gives "take off  v1 v2", with two spaces after the key because both the key and each value
     * add one. A missing key leaves a leading space. A null or empty entry returns null, and an
     * entry with neither key nor values returns an empty string; showResult skips both.
     */
    private String buildPhrase(JSONObject phrase)
    {   
        String result = null;
        
        // The do/while(false) lets the empty-entry check break straight to the return while result
        // is still null.
        do{
            if(phrase == null || phrase.length() <= 0)
            {
                break;
            }
            
            StringBuilder sb = new StringBuilder();
            
            String key = JsonUtils.getString(phrase, "key");
            JSONArray values = JsonUtils.getJSONArray(phrase, "value");
            
            //短语内容
            if(key != null && key.length() >0)
            {
                sb.append(key);
                sb.append(" ");
            }
            
            // 短语对应的释义
            if(values!=null && values.length()>0)
            {
                for(int i =0;i<values.length();++i)
                {
                    // A value that cannot be read as a string is skipped, and the remaining values
                    // are still appended.
                    try
                    {
                        String value = values.getString(i);
                        sb.append(" ");
                        sb.append(value);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            
            result = sb.toString();
            
        }while(false);
        
        return result;
    }
}
