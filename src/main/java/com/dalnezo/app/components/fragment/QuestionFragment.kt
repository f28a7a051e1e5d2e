/*
 * Lists five fixed problem categories for an order and opens ReportProblemActivity for the one
 * tapped. The Order arrives as a Parcelable argument and may be absent. The fragment inflates its
 * layout directly rather than through a binding base, and builds the list while creating the view.
 * Each tap sends an OrderProblemModel holding the order's rent_no and the chosen problem's index
 * as a string.
 */
package com.dalnezo.app.components.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.QuestionAdapter
import com.dalnezo.app.components.help.ReportProblemActivity
import com.dalnezo.app.model.Order
import com.dalnezo.app.model.OrderProblemModel
import com.dalnezo.app.model.ProblemModel
import kotlin.jvm.JvmStatic

class QuestionFragment: Fragment() {

    companion object {
        private const val ARG_ORDER = "com.dalnezo.question_fragment.order"

        @JvmStatic
        fun newInstance(order: Order?) =
            QuestionFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(ARG_ORDER, order)
                }
            }
    }

    private var order: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, order stays null and reports are sent with a null rent_no.
        if (arguments != null) {
            order = requireArguments().getParcelable(ARG_ORDER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =  inflater.inflate(R.layout.fragment_question, container, false)
        // initView works only on the freshly inflated view through findViewById, so it can run
        // before the view is attached.
        initView(view)
        return view
    }

    fun initView(view: View) {
        // List positions 0 to 4 map to indices 1 to 5; for example, tapping position 2 sends "3".
        val problems = listOf(
            ProblemModel(R.string.problem_menu_1, 1),
            ProblemModel(R.string.problem_menu_2, 2),
            ProblemModel(R.string.problem_menu_3, 3),
            ProblemModel(R.string.problem_menu_4, 4),
            ProblemModel(R.string.problem_menu_5, 5)
        )

        val adapter = QuestionAdapter()
        // position indexes into this same problems list, which is also the list given to setList,
        // so both must stay in the same order.
        adapter.setOnItemClickListener {
            _, _, position ->
            startActivity(
                ReportProblemActivity.getIntent(
                    requireContext(),
                    OrderProblemModel(
                        order?.rent_no,
                        problems[position].index.toString()
                    )
                )
            )
        }

        view.findViewById<RecyclerView>(R.id.fragment_question_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside apply, this.adapter is the RecyclerView property, while a bare adapter
            // resolves to the local QuestionAdapter, as in the next line.
            this.adapter = adapter
            adapter.setList(problems)
        }
    }
}
