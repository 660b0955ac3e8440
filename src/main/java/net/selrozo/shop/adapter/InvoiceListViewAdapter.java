/*
 * Lists invoices. A row can be swiped sideways to show its delete button, and a tap is forwarded
 * to its title. The adapter changes no data itself: it posts to the host's Handler what=0 with the
 * tapped InvoiceList, or what=100 with the row position to delete. Removal is left to the caller
 * through RemoveContent. The touch coordinates and the last revealed button are fields shared by
 * all rows, so only one revealed button is tracked at a time.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvinix.cn.R;

import java.util.ArrayList;

import net.selrozo.shop.bean.InvoiceList;

/**
 * 
 *@ClassName: InvoiceListViewAdapter 
 *@Description:发票列表Adapter
 */
public class InvoiceListViewAdapter extends BaseAdapter
{

    /**
     * Shared by all rows; because ACTION_DOWN is consumed, one gesture's down and up reach the
     * same row's listener.
     */
    private float downX;
    private float upX;
   /**
    * The delete button revealed most recently, and its row; a touch-down on any row hides this
    * button again.
    */
   private Button button;
   private View view;
    final class ViewHolder
    {
        TextView title;
        TextView content;
        Button button;
        RelativeLayout rl;
    
    }

    private LayoutInflater inflater;//动态布局映射
    private Context context;

    /**
     * Starts as an empty list, not null, so clearlist and RemoveContent work before setInvoiceList
     * is called.
     */
    private ArrayList<InvoiceList> invoiceList = new ArrayList<InvoiceList>();

    Handler handler;//操作类
    public InvoiceListViewAdapter(Context context,Handler handler)
    {
        this.context = context;
        this.handler=handler;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return null == invoiceList ? 0: invoiceList.size();
    }
    public void clearlist()
    {
    	// Empties the list in place; the view updates only when the adapter is refreshed.
    	invoiceList.clear();
    }
    @Override
    public Object getItem(int position)
    {
        return invoiceList.get(position);
    }

 /**
  * Removes from the list only; positions after it shift down by one.
  */
 public void RemoveContent(int position)
 {
	 invoiceList.remove(position);
 }
 
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public ArrayList<InvoiceList> getInvoiceList()
    {
        return invoiceList;
    }

    public void setInvoiceList(ArrayList<InvoiceList> invoiceList)
    {
        // Stores the caller's list by reference; a null list makes getCount return 0.
        this.invoiceList = invoiceList;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        final ViewHolder listItemView;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.listview_invoice_item, null);
            listItemView = new ViewHolder();
            listItemView.title = (TextView) convertView.findViewById(R.id.title);//名称
            listItemView.content = (TextView) convertView.findViewById(R.id.content);//详情
            listItemView.button=(Button) convertView.findViewById(R.id.bt);//删除
            listItemView.rl=(RelativeLayout) convertView.findViewById(R.id.rl);//布局
            convertView.setTag(listItemView);//保存
        }
        else
        {
            listItemView = (ViewHolder) convertView.getTag();//获取
        }
        InvoiceList bean = invoiceList.get(position);//获取Item值
        if (bean != null)
        {
           // Null title and content show as empty text.
           listItemView.title.setText((bean.getInv_title()==null)?"":bean.getInv_title());//名
           listItemView.content.setText((bean.getInv_content()==null)?"":bean.getInv_content());//详情
        }

        // 横向滑动超过阈值时显示删除按钮，否则视为点击
        convertView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {          
              // The row's holder is read from the touched view's tag, set when the row was
              // inflated.
              ViewHolder holder = (ViewHolder) v.getTag();//获取
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Any new touch first hides the button revealed earlier, even one on
                        // another row.
                        downX = event.getX();
                 
                        if(button!=null)
                        {
                        	button.setVisibility(Button.GONE);
                        }
                       
                      break;
                    case MotionEvent.ACTION_UP:
                        // Only recorded here; the swipe is judged below.
                        upX = event.getX();
                       
                       break;
                    default:
                        break;
                }
                // The gesture is judged once, at its release.
                if (holder.button !=null && event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Compares horizontal travel with 35 pixels; for example, down at 100 and up
                    // at 150 gives 50, which reveals the button, while up at 120 gives 20 and
                    // counts as a tap.
                    if (Math.abs(downX - upX) > 35.0f)
                    {
                       holder.button.setVisibility(Button.VISIBLE);
                       button=holder.button;
                       // Remembered so the delete handler can hide this button.
                       view=v;
                        return true;
                    }
                    else
                    {
                     // The tap is passed to the title, whose listener sends message 0 with this
                     // row's invoice.
                     holder.title.performClick();
                     holder.button.setVisibility(Button.GONE);
                      return false;
                    }
                }
                // Down and move are kept, so that the release comes to this row too.
                return true;
            }
        });
        // Hides the revealed button and requests deletion of this row's position, captured when
        // the row was bound; nothing happens if no button was revealed.
        listItemView.button.setOnClickListener(new View.OnClickListener()
            {
			@Override
		public void onClick(View v) {
		
		if(button!=null){
		button.setVisibility(Button.GONE);
			

                     deleteItem(view,position);
		}
		
		}		
			 
			
		}); 
        // The title carries its own bean so the click below sends this row's invoice.
        listItemView.title.setTag(bean);
        listItemView.title.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // what 0 tells the host which invoice title was tapped; obj is the InvoiceList.
                Message message = new Message();//存储消息类;
                message.what = 0;//标记类型
                message.obj=v.getTag();//设置传递的值
                handler.sendMessage(message);//发送消息
            
            }
        });
        return convertView;
    }
    
    
    /**
     * 
    *@Title: deleteItem
    *@Description: 通知handler删除指定位置的条目
    *@param viewItem
    *@param position
     */
    public void deleteItem(View viewItem,int position) {
        // Writes the position to standard output.
        System.out.println(position+"lllll");
       
        Message message = new Message();//存储消息类;
        // what 100 marks a delete request; obj is the position boxed as an Integer, and the host
        // does the removal.
        message.what = 100;//标记类型
        message.obj=position;//设置传递的值
        handler.sendMessage(message);//发送

    }


}
